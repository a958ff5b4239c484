/*
 * Loads the study history list, the study track and the ForbiddenBean status from the enable
 * endpoint for course fragments and list adapters. Each constructor keeps one receiver, one of two
 * fragments or one of two adapters, plus its own RxJavaDataImp. history and track send both maps
 * through postData and deliver to the history or track fragment. forbidden uses getData, first
 * checks that the body is a JSON object, then delivers ForbiddenBean to whichever adapter was
 * supplied. In every method, empty bodies, read errors and parse errors are passed to the
 * observer's onError, which calls the matching receiver's onFaile.
 */
package io.dcloud.yuxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.dcloud.yuxue.adapter.newcourse.NewCourseCollQuesAdapter;
import io.dcloud.yuxue.adapter.newcourse.NewCourseHistoryTwoAdapter;
import io.dcloud.yuxue.bean.newcourse.ForbiddenBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseHistoryBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseTrackBean;
import io.dcloud.yuxue.fragment.newcourse.NewCourseHistoryFragment;
import io.dcloud.yuxue.fragment.newcourse.NewCourseTrackFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 新版课程下面的历史和轨迹查询
 */
public class NewCourseHistoryPresenter implements Contract.BasePresenter {
    /**
     * Each constructor sets exactly one of the four receiver fields below; the rest stay null, and
     * each callback notifies only a non-null one.
     */
    private RxJavaDataImp rxJavaDataImp;
    private NewCourseHistoryFragment newCourseHistoryFragment;
    private NewCourseTrackFragment newCourseTrackFragment;
    private NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter;
    private NewCourseCollQuesAdapter newCourseCollQuesAdapter;
    /**
     * This fragment receives only the results of history().
     */
    public  NewCourseHistoryPresenter(NewCourseHistoryFragment newCourseHistoryFragment){
        this.newCourseHistoryFragment=newCourseHistoryFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * This fragment receives only the results of track().
     */
    public  NewCourseHistoryPresenter(NewCourseTrackFragment newCourseTrackFragment){
        this.newCourseTrackFragment=newCourseTrackFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    /**
     * Both adapter receivers are used only by forbidden().
     */
    public  NewCourseHistoryPresenter(NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter){
        this.newCourseHistoryTwoAdapter=newCourseHistoryTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public  NewCourseHistoryPresenter(NewCourseCollQuesAdapter newCourseCollQuesAdapter){
        this.newCourseCollQuesAdapter=newCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }
    @Override
    public void start() {

    }
    /**
     * Results go only to the history fragment; a presenter built for another receiver logs the
     * body and then drops it.
     */
    public void  history(Map<String,Object> headers, Map<String,Object> params){
        rxJavaDataImp.postData("https://sapi.school.example/newclass/record_list",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("tag","onNextnnnnnn: 历史"+shuju);
                    // Parsed without a JSON check first, unlike forbidden() below; an empty body
                    // and Gson's parse failure are reported as failures.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    Gson gson = new Gson();
                    NewCourseHistoryBean historyBean = gson.fromJson(shuju, NewCourseHistoryBean.class);
                    if (newCourseHistoryFragment != null) {
                         newCourseHistoryFragment.onScuess(historyBean);
                     }

                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Reuses onError so the fragment is told through onFaile, just as for network
                    // errors.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the exception has no message, the log reads null followed by the equals
                // signs.
                Log.i("error",e.getMessage()+"==========");
                if (newCourseHistoryFragment != null) {
                    newCourseHistoryFragment.onFaile(e.getMessage());
                    }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same flow as history, using the record_orbit endpoint, NewCourseTrackBean and the track
     * fragment.
     */
    public void  track(Map<String,Object> headers, Map<String,Object> params){
        rxJavaDataImp.postData("https://sapi.school.example/newclass/record_orbit",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("tag","onNextnnnnnn: 轨迹"+shuju);

                    // An empty text becomes an IOException so the track fragment hears about it
                    // through onFaile.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    Gson gson = new Gson();
                    NewCourseTrackBean trackBean = gson.fromJson(shuju, NewCourseTrackBean.class);
                    if (newCourseTrackFragment != null) {
                        newCourseTrackFragment.onScuess(trackBean);
                    }

                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (newCourseTrackFragment != null) {
                    newCourseTrackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //判断是否禁播接口
    public void forbidden(Map<String,Object> headers, Map<String,Object> params){
        // Uses getData, not postData as history and track do; both maps are passed.
        rxJavaDataImp.getData("https://sapi.school.example/newclass/enable",headers,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("tag","onNext: live"+shuju);

                    // An empty body is reported to the adapter as a failure, like a failed read.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    // Result discarded; the call matters only for the exception it throws on text
                    // that is not a JSON object, which is reported as a failure below.
                    JSONObject.parseObject(shuju);
                    Gson gson = new Gson();
                    ForbiddenBean forbiddenBean = gson.fromJson(shuju, ForbiddenBean.class);
                    // The history-two adapter is checked first; with one receiver per constructor,
                    // only one branch can run.
                    if (newCourseHistoryTwoAdapter != null) {
                        newCourseHistoryTwoAdapter.onScuess(forbiddenBean);
                    }else if (newCourseCollQuesAdapter != null) {
                        newCourseCollQuesAdapter.onScuess(forbiddenBean);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failures follow the same adapter order as results, so the adapter that would
                // have received the bean is the one told of the failure.
                if (newCourseHistoryTwoAdapter != null) {
                    newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (newCourseCollQuesAdapter != null) {
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
