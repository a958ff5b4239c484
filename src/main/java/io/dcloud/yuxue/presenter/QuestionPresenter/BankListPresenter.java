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

/**
 * Presenter for course, type, chapter and exam requests. Each constructor sets one view field;
 * every callback notifies whichever of its candidate views is non-null, so a view only hears from
 * the methods that list it.
 */
public class BankListPresenter implements Contract.BasePresenter {
    private BankQuestionFragment bankQuestionFragment;
    private ChapterPracticeFragment chapterPracticeFragment;
    private PastExamFragment pastExamFragment;
    private DoExerciseActivity doExerciseActivity;
    private ResultReportActivity resultReportActivity;
    private CheckParsingActivity checkParsingActivity;
    private GoOnExerciseActivity goOnExerciseActivity;
    /**
     * Holds a CheckErrorParsingActivity despite its name; examAdd and examWrong report to it.
     */
    private CheckErrorParsingActivity wrongQuestionActivity;
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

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

    public BankListPresenter(CheckParsingActivity doExerciseActivity){
        this.checkParsingActivity =doExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckErrorParsingActivity wrongQuestionActivity){
        this.wrongQuestionActivity =wrongQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(GoOnExerciseActivity doExerciseActivity){
        this.goOnExerciseActivity =doExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * 获取课程详情列表数据
     */
    public void questionCourse(Map<String, Object> params, Map<String, Object> stringStringMap) {


        // Unlike the other methods here, params is passed before the header map.
        rxJavaDataImp.getData("https://api.school.example/course/s_list", params, stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 收到订阅事件
                if (mCompositeDisposable == null) {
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
                    String data = responseBody.string();
                    Gson gson = new Gson();
                    CourseBean userBean = gson.fromJson(data, CourseBean.class);
                    if (bankQuestionFragment!=null) {
                        bankQuestionFragment.onScuess(userBean);
                    }



                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (bankQuestionFragment!=null) {
                    bankQuestionFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Capitalised like a type but it is a method; only the chapter and past-exam fragments receive
     * its results.
     */
    public void TypeClass(Map<String, Object> params, Map<String, Object> stringStringMap){
        rxJavaDataImp.getData("https://api.school.example/course/lib_type", stringStringMap, params, new Observer<ResponseBody>() {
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
                    // fastjson parses the trimmed text first only to test for an "info" key; Gson
                    // then parses the untrimmed text into TypeBean.
                    JSONObject json = (JSONObject) JSONObject.parseObject(data.trim());
                    // A missing or null "info" field is reported to the views as a failure with a
                    // fixed message instead of an empty bean.
                    if (json.get("info") == null){
                        if(pastExamFragment!= null){
                            // This is the fixed failure text shown when "info" is absent, distinct
                            // from the network error messages sent in onError.
                            pastExamFragment.onFaile("失败");
                        }
                        if(chapterPracticeFragment!= null){
                            chapterPracticeFragment.onFaile("失败");
                        }

                    }else {
                        Gson gson = new Gson();
                        TypeBean userBean = gson.fromJson(data, TypeBean.class);
                        if(pastExamFragment!= null){
                            pastExamFragment.onScuess(userBean);
                        }
                        if(chapterPracticeFragment!= null){
                            chapterPracticeFragment.onScuess(userBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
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


    public void chapter(Map<String, Object> params, Map<String, Object> stringStringMap){
        // Sent with postData; the raw response is logged before parsing, so full topic lists
        // appear in logcat.
        rxJavaDataImp.postData("https://api.school.example/topic/to_list", stringStringMap, params, new Observer<ResponseBody>() {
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
                    Log.i("zhuces",data+"-----------------");
                    Gson gson = new Gson();
                    // One ChaperBean is fanned out to all three exercise screens; at most one of
                    // them is non-null per instance.
                    ChaperBean userBean = gson.fromJson(data, ChaperBean.class);
                    if(checkParsingActivity!= null){
                        checkParsingActivity.onScuess(userBean);
                    }
                    if(doExerciseActivity!= null){
                        doExerciseActivity.onScuess(userBean);
                    }
                    if(goOnExerciseActivity!= null){
                        goOnExerciseActivity.onScuess(userBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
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

    public void examAdd(Map<String, Object> params, Map<String, Object> stringStringMap){
        // examAdd answers with a RegistBean. Four views may receive it, covering both the exercise
        // screens and the result screens.
        rxJavaDataImp.getData("https://api.school.example/topic/exam_add", stringStringMap, params, new Observer<ResponseBody>() {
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
                    RegistBean userBean = gson.fromJson(data, RegistBean.class);
                    if(doExerciseActivity!= null){
                        doExerciseActivity.onScuess(userBean);
                    }
                    if(resultReportActivity!= null){
                        resultReportActivity.onScuess(userBean);
                    }
                    if(wrongQuestionActivity!=null){
                        // The closing brace shares this line; the next check still runs
                        // independently.
                        wrongQuestionActivity.onScuess(userBean);}
                    if(goOnExerciseActivity!=null){
                        goOnExerciseActivity.onScuess(userBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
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
                if(wrongQuestionActivity!=null){
                    wrongQuestionActivity.onFaile(e.getMessage());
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

    public void examWrong(Map<String, Object> params, Map<String, Object> stringStringMap){
        // Only the CheckErrorParsingActivity instance consumes this response; for any other
        // instance the parsed bean is discarded.
        rxJavaDataImp.postData("https://api.school.example/topic/exam_wrong", stringStringMap, params, new Observer<ResponseBody>() {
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
                    ExamWrongBean userBean = gson.fromJson(data, ExamWrongBean.class);
                    if(wrongQuestionActivity!=null){
                        wrongQuestionActivity.onScuess(userBean);}
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(wrongQuestionActivity!=null){
                    wrongQuestionActivity.onFaile(e.getMessage());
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
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    @Override
    public void start() {

    }
}
