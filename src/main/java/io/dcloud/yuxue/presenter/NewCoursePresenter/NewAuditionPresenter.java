/*
 * Issues the requests behind the new course screens and routes each parsed result to one screen
 * callback. Each constructor stores a single receiver and creates its own RxJavaDataImp, so a
 * presenter serves only the screen it was built with, and the other receiver fields stay null.
 * Every request method builds an anonymous Observer whose onNext reads the body as text, rejects
 * an empty text, parses it with Gson into a bean and calls onScuess on a receiver. Read and parse
 * errors are handed to the same observer's onError, which calls onFaile on a receiver chosen in
 * the same order.
 */
package io.dcloud.yuxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.dcloud.yuxue.activity.newcourse.NewCourseRecordActivity;
import io.dcloud.yuxue.activity.newcourse.NewStuHaveBuyActivity;
import io.dcloud.yuxue.activity.newcourse.NewStudentAllProjectActivity;
import io.dcloud.yuxue.activity.newmy.NewInformationListActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.EstAddBean;
import io.dcloud.yuxue.bean.newcourse.NewAuditionBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseDurationBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.bean.newcourse.NewguidanceBean;
import io.dcloud.yuxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.yuxue.fragment.newcourse.NewCourseTabFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewAuditionPresenter implements Contract.BasePresenter {
    /**
     * Created by every constructor, so no two presenters share a data instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * A constructor sets exactly one of these receiver fields; each callback checks them in its
     * own fixed order to decide where the result goes.
     */
    private NewCourseFragment newCourseFragment;
    private NewInformationListActivity newInformationListActivity;
    private NewCourseRecordActivity newCourseRecordActivity;
    private NewStudentAllProjectActivity studentAllProjectActivity;
    private NewStuHaveBuyActivity newStuHaveBuyActivity;
    private NewCourseTabFragment newCourseTabFragment;
    /**
     * Every request method below can deliver its result to this fragment.
     */
    public  NewAuditionPresenter(NewCourseFragment newCourseFragment){
        this.newCourseFragment=newCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * Only getListClass sends results and failures to this fragment.
     */
    public  NewAuditionPresenter(NewCourseTabFragment newCourseTabFragment){
        this.newCourseTabFragment=newCourseTabFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * Only inprojList sends results and failures to this activity.
     */
    public  NewAuditionPresenter(NewStudentAllProjectActivity newStudentAllProjectActivity){
        this.studentAllProjectActivity=newStudentAllProjectActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * Only inprojList sends results and failures to this activity, after the course fragment and
     * the all-project activity have been checked.
     */
    public  NewAuditionPresenter(NewStuHaveBuyActivity newStuHaveBuyActivity){
        this.newStuHaveBuyActivity=newStuHaveBuyActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * Only analyse sends results and failures to this activity.
     */
    public  NewAuditionPresenter(NewCourseRecordActivity newCourseRecordActivity){
        this.newCourseRecordActivity=newCourseRecordActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Does nothing; requests start only when a caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }
    /**
     * Fetches the audition lessons for the project id (pid) given in params and passes them to the
     * first non-null receiver, in the order checked below.
     */
    public void  starts(Map<String,Object> headers, Map<String,Object> params){
        rxJavaDataImp.getData("https://sapi.school.example/newclass/audition_sid",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body; a failed read is thrown as IOException and
                    // reported through onError below.
                    String shuju = responseBody.string();
                    // An empty body is reported as a failure, like a failed read.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    // Result unused; only an exception for non-object JSON matters here, and it
                    // is reported as a failure below.
                    JSONObject.parseObject(shuju);
                    Gson gson = new Gson();
                    NewAuditionBean newAuditionBean = gson.fromJson(shuju, NewAuditionBean.class);
                    // With one receiver set per constructor, only one branch here can run; a
                    // presenter built for any other screen parses the body and then drops it.
                    if (newInformationListActivity != null) {
                        newInformationListActivity.onScuess(newAuditionBean);
                    }else if (newCourseFragment != null) {
                        newCourseFragment.onScuess(newAuditionBean);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Routes the failure through onError so logging and receiver choice match
                    // those for network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                }else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads the project list; getDatas receives only the header map, so no parameter map is sent
     * with this request.
     */
    public void  inprojList(Map<String,Object> headers){
        rxJavaDataImp.getDatas("https://sapi.school.example/person/c_list",headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    JSONObject.parseObject(shuju);
                    Gson gson = new Gson();
                    NewCourseProlistBean newCourseProlistBean = gson.fromJson(shuju, NewCourseProlistBean.class);
                    // Checked in order: course fragment, all-project activity, bought-projects
                    // activity; the first non-null one gets the list.
                    if (newCourseFragment != null) {
                        newCourseFragment.onScuess(newCourseProlistBean);
                    }else if (studentAllProjectActivity != null) {
                        studentAllProjectActivity.onScuess(newCourseProlistBean);
                    }else if (newStuHaveBuyActivity != null) {
                        newStuHaveBuyActivity.onScuess(newCourseProlistBean);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Empty text, a failed read and non-object JSON all end here and reach the
                    // receiver through onFaile.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                }else if (newStuHaveBuyActivity != null) {
                    newStuHaveBuyActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //课程下面的列表数据
    public void getListClass(Map<String,Object> headers, Map<String,Object> params){
        // Both maps go to getData; the raw body is logged only after the JSON object check has
        // passed.
        rxJavaDataImp.getData("https://sapi.school.example/newclass/c_course",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    JSONObject.parseObject(shuju);
                    Log.e("tag","onNext: "+shuju);
                    Gson gson = new Gson();
                    NewClassBean newClassBean = gson.fromJson(shuju, NewClassBean.class);
                    // Two separate ifs rather than else-if, so both fragments would be told if
                    // both were set; each constructor sets only one.
                    if (newCourseFragment != null) {
                        newCourseFragment.onScuess(newClassBean);
                    }
                    if (newCourseTabFragment != null) {
                        newCourseTabFragment.onScuess(newClassBean);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure goes to the same two fragments as a success, each checked on its
                // own.
                Log.i("error",e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                if (newCourseTabFragment != null) {
                    newCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //连续听课天数
    public void estAdd(Map<String,Object> headers){
        // Requests the consecutive listening day count; the one map is the header map, sent as
        // headers.
        rxJavaDataImp.getDatas("https://sapi.school.example/newclass/est_add",headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("tag","onNext:连续听课天数 "+shuju);
                    // There is no JSON pre-check before Gson parses the text; Gson's own parse
                    // failure is reported below.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    Gson gson = new Gson();
                    // A parse failure here is a JsonSyntaxException, which is the Gson exception
                    // this catch lists.
                    EstAddBean estAddBean = gson.fromJson(shuju,EstAddBean.class);

                    // Only the course fragment receives this result.
                    newCourseFragment.onScuess(estAddBean);

                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported only to the course fragment.
                Log.i("error",e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //课程时长和课程数量
    public void analyse(Map<String,Object> headers){
        // Requests course duration and course count; the one map is the header map, sent as
        // headers.
        rxJavaDataImp.getDatas("https://sapi.school.example/newclass/analyse",headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    // The raw body is logged before the empty check, so an empty reply still shows
                    // in the log.
                    Log.e("tag","onNext: "+shuju);
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    JSONObject.parseObject(shuju);
                    Gson gson = new Gson();
                    NewCourseDurationBean newCourseDurationBean = gson.fromJson(shuju, NewCourseDurationBean.class);
                    // Delivery order: information list activity, then course fragment, then course
                    // record activity; onError follows the same order.
                    if (newInformationListActivity != null) {
                        newInformationListActivity.onScuess(newCourseDurationBean);
                    }
                    else if (newCourseFragment != null) {
                        newCourseFragment.onScuess(newCourseDurationBean);
                    }
                    else if (newCourseRecordActivity != null) {
                        newCourseRecordActivity.onScuess(newCourseDurationBean);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                }
                else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                else if (newCourseRecordActivity != null) {
                    newCourseRecordActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /*
     * 签署试听协议
     * @param headers
     * @param params
     */
    public void  checkCard(Map<String,Object> headers, Map<String,Object> params){
        // Sends both maps and expects a RegistBean reply; there is no JSON object check first, so
        // Gson alone decides whether the text parses.
        rxJavaDataImp.getData("https://sapi.school.example/agreement/check_card",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(shuju, RegistBean.class);

                    // The result goes to the course fragment alone.
                    newCourseFragment.onScuess(registBean);
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures are reported only to the course fragment.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }


            @Override
            public void onComplete() {

            }
        });
    }
    //新人引导消除
    public void  yindao(Map<String,Object> headers){
        // Only the header map is sent; the reply is parsed into NewguidanceBean and offered to the
        // course fragment.
        rxJavaDataImp.getDatas("https://sapi.school.example/person/no_help",headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("TAG","onNext: string====-=-="+shuju);


                    // An empty reply is reported through onFaile like a failed read, so the
                    // fragment never receives a null bean.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    Gson gson = new Gson();
                    NewguidanceBean guidanceBean = gson.fromJson(shuju,NewguidanceBean.class);
                    if (newCourseFragment != null) {
                        newCourseFragment.onScuess(guidanceBean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The course fragment is the only receiver of this failure; any other receiver
                // gets nothing.
                Log.i("error",e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
