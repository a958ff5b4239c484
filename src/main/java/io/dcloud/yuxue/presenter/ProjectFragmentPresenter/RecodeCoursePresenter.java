/*
 * Fetches the purchase list and cancels an order for RecodeActivity, parsing each reply with Gson
 * and handing the bean to the activity's onScuess, or the error message to onFaile. Both requests
 * put their subscriptions in the shared CompositeDisposable, which stop() empties. The next
 * request then recreates the container in onSubscribe.
 */
package io.dcloud.yuxue.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.course.RecodeActivity;
import io.dcloud.yuxue.bean.RecodeCourseBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 购买记录
 */

public class RecodeCoursePresenter implements Contract.BasePresenter{

    /**
     * Holds the subscriptions of the requests under way; stop() clears it and sets it to null.
     */
    private   CompositeDisposable mCompositeDisposable;
    /**
     * Created by the constructor and used by both requests.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The only view; every callback checks it for null before reporting.
     */
    private RecodeActivity recodeActivity;

    public RecodeCoursePresenter(RecodeActivity activity){
        recodeActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    @Override
    public void start() {

    }

    /**
     * clear() disposes the pending subscriptions; the next request's onSubscribe creates a new
     * container.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }
    }

    /*购买列表*/
    public void recodeCourse(Map<String,Object> map){
        // The purchase list goes through postDatas with a single map; the reply is parsed as
        // RecodeCourseBean.
        rxJavaDataImp.postDatas("https://api.edu-platform.example/class/co_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Both requests share this container, so one stop() cancels either or both.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String response =value.string();
                    Gson gson=new Gson();
                    RecodeCourseBean recodeCourseBean=gson.fromJson(response,RecodeCourseBean.class);
                    if (recodeActivity!=null){
                        // The activity also receives cancelCourse's RegistBean through onScuess,
                        // so it tells the two replies apart by type.
                        recodeActivity.onScuess(recodeCourseBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read reaches the activity as onFaile, the same as a network
                    // error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can return null, and onFaile then receives null.
                Log.i("errors", e.getMessage()+"==========");
                if (recodeActivity!=null){
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 取消订单
     */
    public void cancelCourse(Map<String , Object> headmap,Map<String , Object> map){
        // headmap is passed before map, in parameter order, the same as colldelete.
        rxJavaDataImp.getData("https://api.edu-platform.example/class/co_del", headmap,map, new Observer<ResponseBody>() {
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
                    Gson gson=new Gson();
                    // The cancel reply is parsed as RegistBean; this presenter does not request
                    // the list again afterwards.
                    RegistBean registBean=gson.fromJson(response,RegistBean.class);
                    if (recodeActivity!=null){
                        recodeActivity.onScuess(registBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"==========");
                if (recodeActivity!=null){
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
