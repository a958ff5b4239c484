/*
 * Serves five course and question screens with seven requests: an exam's course list, course time,
 * course details, course resources, collected questions, removing a collected question and adding
 * a course to the collection. Each constructor stores one screen and leaves the others null. Each
 * request's Observer reports only to the screens it checks, so a request made on a presenter built
 * for another screen delivers nothing. Every subscription joins the shared CompositeDisposable
 * that stop() empties. Replies are read as strings and parsed with Gson, and courseGet first
 * checks the JSON with fastjson.
 */
package io.dcloud.yuxue.presenter.ProjectFragmentPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.activity.bank.CollectionQuestionActivity;
import io.dcloud.yuxue.activity.course.ProjectDetailActivity;
import io.dcloud.yuxue.activity.course.ProjectItemActivity;
import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.base.CollQuesBean;
import io.dcloud.yuxue.bean.CourseBean;
import io.dcloud.yuxue.bean.CourseDetailBean;
import io.dcloud.yuxue.bean.CourseResoureBean;
import io.dcloud.yuxue.bean.CourseTimeBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.fragment.ProjectFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 考试项目
 */

public class ProjectMyPresenter implements Contract.BasePresenter{

    /**
     * Holds the subscriptions of the requests under way and is cleared by stop(). No result
     * callback in this class checks it.
     */
    private   CompositeDisposable mCompositeDisposable;
    /**
     * Each constructor creates its own instance; every request in this class is sent through it,
     * by getData, getDatas, postData or postDatas depending on the endpoint.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Exactly one of the five view fields below is set, by whichever constructor ran; the rest
     * stay null, so each callback reaches a screen only if that screen built this presenter.
     */
    private ProjectFragment projectFragment;
    private ProjectDetailActivity projectDetailActivity;
    private ProjectItemActivity projectItemActivity;
    private CollectionQuestionActivity collectionQuestionActivity;
    private NewSpeedPlayActivity newSpeedPlayActivity;
    public ProjectMyPresenter(ProjectFragment fragment){
        projectFragment=fragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public ProjectMyPresenter(ProjectDetailActivity activity){
        projectDetailActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public ProjectMyPresenter(ProjectItemActivity activity){
        projectItemActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public ProjectMyPresenter(CollectionQuestionActivity activity){
        collectionQuestionActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public ProjectMyPresenter(NewSpeedPlayActivity activity){
        newSpeedPlayActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Empty; requests are sent only when one of the fetch methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * Clears the subscriptions under way; the next request creates a new container in onSubscribe.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            // clear() disposes each subscription added so far; setting the field to null makes the
            // next onSubscribe build a new container instead of reusing this one.
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }

    }
    /*获取指定id考试添加课程*/

    public void courseCid(Map<String , Object> params,Map<String , Object> headmap){
        // The header map is passed before params here, the reverse of the parameter order.
        rxJavaDataImp.getData("https://api.edu-platform.example/course/s_list", headmap,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // No shown code disposes the container itself, so a new or reused container
                // accepts d here.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    // string() reads the whole body; an IOException while reading is passed to
                    // onError, so the fragment still hears of the failure.
                    String response =value.string();
                    Gson gson=new Gson();
                    CourseBean courseBean=gson.fromJson(response,CourseBean.class);
                    if (projectFragment!=null){
                        // The fragment also receives getTime's CourseTimeBean through onScuess, so
                        // it tells the two replies apart by type.
                        projectFragment.onScuess(courseBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can return null, in which case the log shows null and onFaile
                // receives null.
                Log.i("errors", e.getMessage()+"==========");
                if (projectFragment!=null){
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*获取课程时间*/
    public void getTime(Map<String ,Object> map){
        // getDatas takes a single map, sent as headers.
        rxJavaDataImp.getDatas("https://api.edu-platform.example/class/rs_count", map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    Gson gson=new Gson();
                    // Parsed into CourseTimeBean and sent to the same fragment as courseCid's
                    // result.
                    CourseTimeBean courseTimeBean= gson.fromJson(response,CourseTimeBean.class);
                    if (projectFragment!=null){
                        projectFragment.onScuess(courseTimeBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read of the time reply is reported to the fragment like a network
                    // error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (projectFragment!=null){
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*获取课程详情
    *
    * */
    public void course(Map<String , Object> params,Map<String , Object> headmap){
        // Course details are fetched by GET with separate header and parameter maps, and only
        // ProjectDetailActivity is told the result.
        rxJavaDataImp.getData("https://api.edu-platform.example/class/c_course",headmap ,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Every request in this class files its subscription the same way, so stop()
                // cancels whichever of the seven are still pending.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    Gson gson=new Gson();
                    // The whole body becomes one CourseDetailBean, with Gson mapping its fields by
                    // that class.
                    CourseDetailBean detailBean=gson.fromJson(response,CourseDetailBean.class);
                    if (projectDetailActivity!=null){
                        projectDetailActivity.onScuess(detailBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (projectDetailActivity!=null){
                    projectDetailActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*获取课程详情资源*/
    public void courseGet(Map<String , Object> params,Map<String , Object> headmap){
        // Unlike course(), the resources are fetched with postData, and the reply is checked for a
        // "date" field before it is parsed into a bean.
        rxJavaDataImp.postData("https://api.edu-platform.example/class/c_get", headmap,params, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    // The body is read once into this string, which the empty check and both
                    // parsers below then use.
                    String response =value.string();
                    // An empty body is reported as a failure, as a missing "date" is.
                    if (!TextUtils.isEmpty(response)){
                        //使用fastjson判断response中是否包含字段date
                        JSONObject jsonObject=JSONObject.parseObject(response.trim());
                        // get() returns null both when the key is absent and when it holds JSON
                        // null, so a reply of {"date":null} fails the same way as {"code":1}.
                        if (jsonObject.get("date")==null){
                            if (projectItemActivity!=null){
                                // Both failure branches send the same fixed text, so the screen
                                // cannot tell an empty body from a reply without "date".
                                projectItemActivity.onFaile("失败");
                            }
                        }else {
                            Gson gson = new Gson();
                            // The same string is parsed again, now by Gson into the resource bean;
                            // the fastjson object served only the key check.
                            CourseResoureBean courseResoureBean = gson.fromJson(response, CourseResoureBean.class);
                            if (projectItemActivity != null) {
                                projectItemActivity.onScuess(courseResoureBean);
                            }
                        }
                    } else if (projectItemActivity!=null){
                        projectItemActivity.onFaile("失败");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (projectItemActivity!=null){
                    projectItemActivity.onFaile(e.getMessage());
                }
            }

            // Nothing happens on completion; every outcome is reported from onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /*收藏的题目
    *
    * */
    public void collList( Map<String , Object> map){
        // postDatas takes a single map, sent as headers.
        rxJavaDataImp.postDatas("https://api.edu-platform.example/topic/c_list", map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String response=value.string();
                    // The raw reply is logged before parsing, so a body Gson cannot map still
                    // shows up in the log.
                    Log.e("tag", "onNext: "+response );
                    Gson gson=new Gson();
                    // Delivered only to CollectionQuestionActivity, which also receives
                    // colldelete's RegistBean through onScuess.
                    CollQuesBean collQuesBean=gson.fromJson(response,CollQuesBean.class);
                    if (collectionQuestionActivity!=null){
                        collectionQuestionActivity.onScuess(collQuesBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (collectionQuestionActivity!=null){
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*取消收藏题目
    * */
    public void colldelete(Map<String , Object> headmap,Map<String , Object> map){
        // Unlike most calls here, headmap is passed before map, in parameter order.
        rxJavaDataImp.getData("https://api.edu-platform.example/topic/c_del", headmap, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    // Reading the body consumes it; the logged string is the same text Gson parses
                    // below.
                    String response =value.string();
                    Log.e("tag", "onNext: "+response );
                    Gson gson=new Gson();
                    // The removal reply is parsed as RegistBean and sent to the same activity that
                    // shows collList's result.
                    RegistBean registBean=gson.fromJson(response,RegistBean.class);
                    if (collectionQuestionActivity!=null){
                        collectionQuestionActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (collectionQuestionActivity!=null){
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*收藏课程
    * */
    public void collsubject(Map<String , Object> parmes,Map<String , Object> headmap){
        // The header map comes before parmes here, the reverse of the parameter order.
        rxJavaDataImp.getData("https://api.edu-platform.example/class/co_add",headmap ,parmes, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody value) {
                try {
                    String response =value.string();
                    Log.e("tag", "onNext: "+response );
                    Gson gson=new Gson();
                    // Both view checks run in turn; the RegistBean reaches ProjectItemActivity or
                    // NewSpeedPlayActivity, whichever built this presenter.
                    RegistBean registBean=gson.fromJson(response,RegistBean.class);
                    if (projectItemActivity!=null){
                        projectItemActivity.onScuess(registBean);
                    }
                    if (newSpeedPlayActivity!=null){
                        newSpeedPlayActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                // Failures go to the same two screens as successes, each only if it is the one
                // that built this presenter.
                if (projectItemActivity!=null){
                    projectItemActivity.onFaile(e.getMessage());
                }
                if (newSpeedPlayActivity!=null){
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
