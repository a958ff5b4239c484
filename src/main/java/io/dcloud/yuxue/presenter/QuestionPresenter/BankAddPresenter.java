/*
 * Sends two question-bank requests through RxJavaDataImp and hands each parsed reply to whichever
 * screen built this presenter. Each constructor stores one view and leaves the other three view
 * fields null, so every callback checks each field and reaches only the one that is set. addCourse
 * reports a RegistBean to the two fragment kinds, and examlist reports an ExamListBean to the two
 * activity kinds; a presenter built for a fragment therefore gets no view callback from examlist,
 * and the reverse. Both requests put their subscriptions into one shared CompositeDisposable,
 * which stop() clears so that later replies are dropped.
 */
package io.dcloud.yuxue.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.bank.WrongQuestionActivity;
import io.dcloud.yuxue.activity.course.ExerciseRecodeActivity;
import io.dcloud.yuxue.bean.ExamListBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.fragment.bank.GoOnQuestionFragment;
import io.dcloud.yuxue.fragment.bank.QuestionItemFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankAddPresenter implements Contract.BasePresenter {
    private QuestionItemFragment questionItemFragment;
    /**
     * Created on the first onSubscribe after construction or after stop(), so it is null until a
     * request has started since the last stop.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Data source for both requests: addCourse goes through getData and examlist through postData.
     */
    private RxJavaDataImp rxJavaDataImp;

    private ExerciseRecodeActivity exerciseRecodeActivity;
    private WrongQuestionActivity wrongQuestionActivity;
    private GoOnQuestionFragment goOnQuestionFragment;

    /**
     * Each constructor sets one view field plus the data source. start() does nothing, so a
     * request can be made right after construction.
     */
    public BankAddPresenter(QuestionItemFragment questionItemFragment){
        this.questionItemFragment =questionItemFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(ExerciseRecodeActivity exerciseRecodeActivity){
        this.exerciseRecodeActivity =exerciseRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(WrongQuestionActivity wrongQuestionActivity){
        this.wrongQuestionActivity =wrongQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(GoOnQuestionFragment goOnQuestionFragment){
        this.goOnQuestionFragment =goOnQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty: no request starts until addCourse or examlist is called.
     */
    @Override
    public void start() {

    }

    /**
     * Clears the disposables of every request under way; each onSubscribe adds to the container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but keeps the container reusable; setting the
            // field to null makes a repeated stop call do nothing.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Hands headmap to getData before params, the reverse of this method's argument order. Any
     * failure, from the call or from reading the body, reaches onFaile of the stored fragment with
     * the exception message.
     */
    public void addCourse(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.getData("https://api.school.example/topic/t_add", headmap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 收到订阅事件
                if (mCompositeDisposable == null) {
                    // Recreated here after stop() has set the field to null, so the presenter can
                    // still make requests after stop.
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The container is never null here nor disposed (stop() only clears it), so this
                // check always passes.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body at once, and an OkHttp body can be read only
                    // once.
                    String data = responseBody.string();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and that null is passed to the view as
                    // is. A malformed body throws a Gson runtime exception, which the IOException
                    // catch below does not take.
                    RegistBean registBean = gson.fromJson(data, RegistBean.class);
                    if(questionItemFragment!= null){
                        questionItemFragment.onScuess(registBean);
                    }
                    if(goOnQuestionFragment!=null){
                        goOnQuestionFragment.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Calling onError directly sends a failed body read down the same path as a
                    // network failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the exception has no message, the log shows the text "null" and onFaile
                // receives null.
                Log.i("errors",e.getMessage()+"==========");
                if(questionItemFragment!= null){
                    questionItemFragment.onFaile(e.getMessage());
                }
                if(goOnQuestionFragment!=null){
                    goOnQuestionFragment.onFaile(e.getMessage());
                }

            }

            // Nothing happens on completion, and the Disposable stays in the container until
            // stop() clears it.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts through postData and reports an ExamListBean to whichever of the two activities is
     * set; the fragment fields are not consulted here.
     */
    public void examlist(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.postData("https://api.school.example/topic/exam_list", headmap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 收到订阅事件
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
                    String data = responseBody.string();
                    Gson gson = new Gson();
                    ExamListBean examListBean = gson.fromJson(data, ExamListBean.class);
                    if(exerciseRecodeActivity!= null){
                        exerciseRecodeActivity.onScuess(examListBean);
                    }
                    if(wrongQuestionActivity!=null){
                        wrongQuestionActivity.onScuess(examListBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if(exerciseRecodeActivity!= null){
                    exerciseRecodeActivity.onFaile(e.getMessage());
                }
                if(wrongQuestionActivity!=null){
                    wrongQuestionActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
