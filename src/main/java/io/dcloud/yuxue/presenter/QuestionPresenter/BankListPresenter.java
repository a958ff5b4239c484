/*
 * Runs five question-bank requests through RxJavaDataImp and hands each parsed reply to the
 * screens that use it. Each of the eight constructors stores one view and leaves the others null,
 * so each callback checks the fields it serves and reaches only the stored one. A request made on
 * a presenter whose view it does not serve calls no view at all. Every onSubscribe adds its
 * Disposable to one lazily created CompositeDisposable, and stop() clears that container. Bodies
 * are read once as strings and parsed with Gson; TypeClass first checks the body with fastjson.
 */
package io.dcloud.yuxue.presenter.QuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.activity.bank.CheckErrorParsingActivity;
import io.dcloud.yuxue.activity.bank.CheckParsingActivity;
import io.dcloud.yuxue.activity.bank.DoExerciseActivity;
import io.dcloud.yuxue.activity.bank.GoOnExerciseActivity;
import io.dcloud.yuxue.activity.bank.ResultReportActivity;
import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.bean.CourseBean;
import io.dcloud.yuxue.bean.ExamWrongBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.TypeBean;
import io.dcloud.yuxue.fragment.BankQuestionFragment;
import io.dcloud.yuxue.fragment.bank.ChapterPracticeFragment;
import io.dcloud.yuxue.fragment.bank.PastExamFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankListPresenter implements Contract.BasePresenter {
    /**
     * Served only by questionCourse.
     */
    private BankQuestionFragment bankQuestionFragment;
    /**
     * Served by TypeClass, together with pastExamFragment.
     */
    private ChapterPracticeFragment chapterPracticeFragment;
    private PastExamFragment pastExamFragment;
    /**
     * Receives results from both chapter and examAdd, through onScuess called with different bean
     * types: ChaperBean and RegistBean.
     */
    private DoExerciseActivity doExerciseActivity;
    /**
     * Served only by examAdd.
     */
    private ResultReportActivity resultReportActivity;
    /**
     * Served only by chapter.
     */
    private CheckParsingActivity checkParsingActivity;
    /**
     * Served by chapter and examAdd.
     */
    private GoOnExerciseActivity goOnExerciseActivity;
    /**
     * Holds a CheckErrorParsingActivity; examAdd and examWrong report to it.
     */
    private CheckErrorParsingActivity checkErrorParsingActivity;
    /**
     * Null until the first onSubscribe and again after stop(); all five requests share it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Data source for every request: questionCourse, TypeClass and examAdd use getData, while
     * chapter and examWrong use postData.
     */
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Each constructor sets one view field plus the data source; the other view fields stay null.
     */
    public BankListPresenter(BankQuestionFragment bankQuestionFragment){
        this.bankQuestionFragment =bankQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public BankListPresenter(ResultReportActivity resultReportActivity){
        this.resultReportActivity =resultReportActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(ChapterPracticeFragment chapterPracticeFragment){
        this.chapterPracticeFragment =chapterPracticeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(PastExamFragment pastExamFragment){
        this.pastExamFragment =pastExamFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(DoExerciseActivity doExerciseActivity){
        this.doExerciseActivity =doExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckParsingActivity checkParsingActivity){
        this.checkParsingActivity =checkParsingActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckErrorParsingActivity checkErrorParsingActivity){
        this.checkErrorParsingActivity =checkErrorParsingActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(GoOnExerciseActivity goOnExerciseActivity){
        this.goOnExerciseActivity =goOnExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * 获取课程详情列表数据
     */
    public void questionCourse(Map<String, Object> headmap, Map<String, Object> params) {


        // Unlike the other methods here, the header map is the first parameter.
        rxJavaDataImp.getData("https://api.school.example/course/s_list", headmap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 收到订阅事件
                if (mCompositeDisposable == null) {
                    // Recreated after stop() has set the field to null, so requests made after
                    // stop are tracked again.
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Always true, as stop() only clears the container; it holds every request under
                // way.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body once, since OkHttp lets a body be read only one time.
                    String data = responseBody.string();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and that null reaches the fragment as
                    // is.
                    CourseBean courseBean = gson.fromJson(data, CourseBean.class);
                    if (bankQuestionFragment!=null) {
                        bankQuestionFragment.onScuess(courseBean);
                    }



                } catch (IOException e) {
                    // Sends a failed read through onError, so the fragment gets onFaile just as it
                    // would for a network error.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A missing exception message shows as "null" in the log and reaches onFaile as
                // null.
                Log.i("errors", e.getMessage() + "==========");
                if (bankQuestionFragment!=null) {
                    bankQuestionFragment.onFaile(e.getMessage());
                }
            }

            // Nothing happens on completion, and the Disposable stays in the container until
            // stop().
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes params before headmap, while getData takes headmap first. The reply is checked for an
     * info entry before it becomes a TypeBean.
     */
    public void TypeClass(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.getData("https://api.school.example/course/lib_type", headmap, params, new Observer<ResponseBody>() {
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
                    // fastjson parses the trimmed body only to look up info. A body that is not a
                    // JSON object throws a runtime exception, which the IOException catch below
                    // does not take.
                    JSONObject json = JSONObject.parseObject(data.trim());
                    // A missing info key and an explicit JSON null both give null here. Either one
                    // sends a fixed failure text to the fragments instead of a TypeBean; for
                    // example, the body {} takes this branch.
                    if (json.get("info") == null){
                        if(pastExamFragment!= null){
                            pastExamFragment.onFaile("失败");
                        }
                        if(chapterPracticeFragment!= null){
                            chapterPracticeFragment.onFaile("失败");
                        }

                    }else {
                        // The untrimmed body is parsed a second time, now by Gson, into the bean
                        // that the fragments receive.
                        Gson gson = new Gson();
                        TypeBean typeBean = gson.fromJson(data, TypeBean.class);
                        if(pastExamFragment!= null){
                            pastExamFragment.onScuess(typeBean);
                        }
                        if(chapterPracticeFragment!= null){
                            chapterPracticeFragment.onScuess(typeBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs under the tag "error", while questionCourse and the other presenters use
                // "errors".
                Log.i("error",e.getMessage()+"==========");
                if(pastExamFragment!= null){
                    pastExamFragment.onFaile(e.getMessage());
                }
                if(chapterPracticeFragment!= null){
                    chapterPracticeFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts through postData and reports a ChaperBean to whichever of the three activities is set;
     * the fragment fields play no part.
     */
    public void chapter(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.postData("https://api.school.example/topic/to_list", headmap, params, new Observer<ResponseBody>() {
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
                    // Logs the whole body at info level before it is parsed.
                    Log.i("zhuces",data+"-----------------");
                    Gson gson = new Gson();
                    ChaperBean chaperBean = gson.fromJson(data, ChaperBean.class);
                    if(checkParsingActivity!= null){
                        checkParsingActivity.onScuess(chaperBean);
                    }
                    if(doExerciseActivity!= null){
                        doExerciseActivity.onScuess(chaperBean);
                    }
                    if(goOnExerciseActivity!= null){
                        goOnExerciseActivity.onScuess(chaperBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read reaches all three activity checks in onError, but only the
                    // stored activity is non-null.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(checkParsingActivity!= null){
                    checkParsingActivity.onFaile(e.getMessage());
                }
                if(doExerciseActivity!= null){
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if(goOnExerciseActivity!= null){
                    goOnExerciseActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends through getData and reports a RegistBean to whichever of four activities is set: the
     * exercise, result-report, error-parsing or go-on-exercise screen.
     */
    public void examAdd(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.getData("https://api.school.example/topic/exam_add", headmap, params, new Observer<ResponseBody>() {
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
                    Log.i("zhucev",data+"-----------------");
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(data, RegistBean.class);
                    if(doExerciseActivity!= null){
                        doExerciseActivity.onScuess(registBean);
                    }
                    if(resultReportActivity!= null){
                        resultReportActivity.onScuess(registBean);
                    }
                    if(checkErrorParsingActivity!=null){
                        checkErrorParsingActivity.onScuess(registBean);}
                    if(goOnExerciseActivity!=null){
                        goOnExerciseActivity.onScuess(registBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Routes a failed read to the same four onFaile checks as a network error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(doExerciseActivity!= null){
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if(resultReportActivity!= null){
                    resultReportActivity.onFaile(e.getMessage());
                }
                if(checkErrorParsingActivity!=null){
                    checkErrorParsingActivity.onFaile(e.getMessage());
                }
                if(goOnExerciseActivity!=null){
                    goOnExerciseActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts through postData and serves only checkErrorParsingActivity. On a presenter built for
     * any other view, the reply is read, logged and parsed, then dropped.
     */
    public void examWrong(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.postData("https://api.school.example/topic/exam_wrong", headmap, params, new Observer<ResponseBody>() {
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
                    Log.i("zhucebbb",data+"-----------------");
                    Gson gson = new Gson();
                    ExamWrongBean examWrongBean = gson.fromJson(data, ExamWrongBean.class);
                    if(checkErrorParsingActivity!=null){
                        // This activity also takes RegistBean from examAdd, so it receives two
                        // bean types through onScuess.
                        checkErrorParsingActivity.onScuess(examWrongBean);}
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends a failed read to onFaile of the error-parsing activity, like a network
                    // error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(checkErrorParsingActivity!=null){
                    checkErrorParsingActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Clears every request under way on this presenter, so none calls back into its view.
     */
    public void stop() {
        // clear disposes every tracked request. Because the next onSubscribe builds a fresh
        // container, the presenter can make requests again after stop.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    /**
     * Does nothing: requests start only when one of the five request methods is called.
     */
    @Override
    public void start() {

    }
}
