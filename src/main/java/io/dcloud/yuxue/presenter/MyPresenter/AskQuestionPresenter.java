/*
 * Sends the question-and-answer screens' requests (adding a question, uploading a file and two
 * paged question lists) and delivers each Gson-parsed result to the screen this presenter was
 * built for. There is one constructor per screen, each setting a single view field and leaving the
 * other three null. Every callback therefore checks for null, and a request whose screen is not
 * set finishes without telling anyone. AddQuestion and UploadFile report to askQuestionFragment,
 * allQuestion to allQuestionFragment, and Question to questionFragment or myQuestionsActivity.
 * Subscriptions go into one CompositeDisposable that is created on demand and that stop clears and
 * discards.
 */
package io.dcloud.yuxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.my.MyQuestionsActivity;
import io.dcloud.yuxue.bean.AllQuestionBean;
import io.dcloud.yuxue.bean.QuestionBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.fragment.question.AllQuestionFragment;
import io.dcloud.yuxue.fragment.question.AskQuestionFragment;
import io.dcloud.yuxue.fragment.question.QuestionFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AskQuestionPresenter  implements Contract.BasePresenter {

    //提问 和 解答
    private  MyQuestionsActivity myQuestionsActivity;
    //提问
    private QuestionFragment questionFragment;
    private RxJavaDataImp rxJavaDataImp;
    private AllQuestionFragment allQuestionFragment;
    //求助界面
    private AskQuestionFragment askQuestionFragment;
    //每页加载的数据
    private int count=15;
    /**
     * Replaced by a new map on every list request and shared by allQuestion and Question; it only
     * ever holds count and page.
     */
    private HashMap<String, Object> blist;
    /**
     * Created by the first onSubscribe of any request and nulled by stop, after which the next
     * request creates a new one.
     */
    private CompositeDisposable mCompositeDisposable;


    public AskQuestionPresenter(MyQuestionsActivity myQuestionsActivity) {
        this.myQuestionsActivity=myQuestionsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(AllQuestionFragment allQuestionFragment) {
        this.allQuestionFragment=allQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //求助界面
    public AskQuestionPresenter(AskQuestionFragment askQuestionFragment) {
        this.askQuestionFragment=askQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AskQuestionPresenter(QuestionFragment questionFragment) {
       this.questionFragment=questionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Clears the composite that holds every request, then drops it.
     */
    public void stop() {
        // The null check lets stop run before any request has been made, or twice in a row.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //添加问题
    public void AddQuestion( Map<String, Object> header,Map<String, Object> map) {
        // The header map goes first and the body map second, matching this method's own parameter
        // order; the parsed RegistBean reaches only askQuestionFragment.
        rxJavaDataImp.postData("https://api.learning.example/blem/b_add", header,map , new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Every observer in this class repeats this block, so all requests share one
                // composite no matter which method started them.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // A read failure is passed to this observer's own onError, so the fragment's
                    // onFaile still runs.
                    String string = responseBody.string();

                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);

                    if (askQuestionFragment!=null){
                        askQuestionFragment.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (askQuestionFragment!=null){
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //文件上传
    public void UploadFile( MultipartBody.Part file) {
        // The part is sent with the fixed first argument "1". Success and failure both go to
        // askQuestionFragment, the same view AddQuestion reports to, so its onScuess receives both
        // RegistBean and UploadFileBean results.
        rxJavaDataImp.uploadFile( "1",file, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                // No empty check before parsing.
                try {
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    UploadFileBean uploadFileBean = gson.fromJson(string, UploadFileBean.class);
                    if (askQuestionFragment!=null){
                        askQuestionFragment.onScuess(uploadFileBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (askQuestionFragment!=null){
                    askQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //答疑下所有问题列表
    public void allQuestion(int page,Map<String, Object> map) {
        // The paging values go in the second map and the caller's map in the first; the caller's
        // map is sent as headers and the paging values as parameters.
        blist = new HashMap<>();
        // Example: allQuestion(2, headers) sends a map holding count 15 and page 2; only page
        // changes between calls.
        blist.put("count", count);
        blist.put("page", page);
        // Unlike Question, this sends through getData, and its result goes only to
        // allQuestionFragment.
        rxJavaDataImp.getData("https://api.learning.example/blem/b_mlistall", map,blist , new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    AllQuestionBean allQuestionBean = gson.fromJson(string, AllQuestionBean.class);
                    if (allQuestionFragment!=null){
                        allQuestionFragment.onScuess(allQuestionBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (allQuestionFragment!=null){
                    allQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //答疑下的问题列表
    public void Question(int page, Map<String, Object> map) {
     // Builds the same paging map as allQuestion; reassigning the shared field means the previous
     // call's map is no longer referenced here.
     blist = new HashMap<>();
        blist.put("count", count);
        blist.put("page", page);
        // Sent with postData, the caller's map first and the paging map second; the QuestionBean
        // goes to questionFragment or myQuestionsActivity, whichever this instance was built for.
        rxJavaDataImp.postData("https://api.learning.example/blem/b_mlist", map,blist , new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    QuestionBean questionBean = gson.fromJson(string, QuestionBean.class);
                    if (questionFragment!=null){
                        questionFragment.onScuess(questionBean);
                    }
                    // Both checks run because either of two constructors may have built this
                    // instance, and only one of these fields is ever set.
                    if (myQuestionsActivity!=null){
                        myQuestionsActivity.onScuess(questionBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (questionFragment!=null){
                    questionFragment.onFaile(e.getMessage());
                }
                // Errors follow the same rule, so a failed page load reaches the same screen that
                // would have shown the list.
                if (myQuestionsActivity!=null){
                    myQuestionsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
