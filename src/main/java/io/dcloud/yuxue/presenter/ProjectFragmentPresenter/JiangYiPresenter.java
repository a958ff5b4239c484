/*
 * Loads paged handout lists and deletes handouts for one of two handout screens, turning each
 * reply into a bean for the screen that built the presenter. Each request goes through
 * RxJavaDataImp with an anonymous Observer: onSubscribe files the subscription in the shared
 * CompositeDisposable, onNext reads the body, parses it with Gson and calls onScuess, and onError
 * passes the message to onFaile. Calling stop() cancels every request filed so far.
 */
package io.dcloud.yuxue.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.yuxue.bean.HandOutBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 讲义
 */

public class JiangYiPresenter implements Contract.BasePresenter{
    /**
     * Holds the subscriptions of the requests under way; stop() clears it and sets it to null, and
     * handouts() checks it to drop results that arrive after stop().
     */
    private   CompositeDisposable mCompositeDisposable;
    /**
     * Each constructor creates its own instance, and both handouts() and deletelisten() send
     * through it.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Each constructor sets only one of this field and the next, so the null checks in every
     * callback reach just the screen that built this presenter.
     */
    private JiangYiActivity jiangYiActivity;
    private NewJiangYiActivity newJiangYiActivity;

    public JiangYiPresenter(JiangYiActivity activity){
        jiangYiActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public JiangYiPresenter(NewJiangYiActivity activity){
        newJiangYiActivity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Does nothing; nothing is requested until handouts() or deletelisten() is called, and no
     * setup has to run first.
     */
    @Override
    public void start() {

    }

    /**
     * A second call, or a call before any request, finds the field null and does nothing, so the
     * log line appears only when there was something to cancel.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
            Log.e("tag", "stop: " );
        }

    }

    /*讲义*/
    public void handouts(int page,String sid,Map<String , Object> headmap){

        // The paging values travel in this second map, passed after the header map. Each page
        // asks for 15 items, so page 2 covers items 16 to 30 if the server pages from 1.
        Map<String ,Object> params =new HashMap<String, Object>();
        params.put("count","15");
        params.put("page",page);
        params.put("sid",sid);
        // Only headmap, page and sid change between calls; the reply arrives in onNext as a raw
        // body.
        rxJavaDataImp.postData("https://api.edu-platform.example/newclass/new_handout", headmap,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The first request after start or stop() creates the container; every request is
                // added to it, so stop() cancels them all.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // No shown code disposes the container itself, only clears it, so this check does
                // not reject d.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    if (mCompositeDisposable!=null) {
                        // string() reads the whole body; if reading fails, the IOException goes to
                        // onError below, so the screen gets onFaile instead of onScuess.
                        String response = value.string();
                        Log.e("tag", "onNext: "+response );
                        Gson gson=new Gson();
                        HandOutBean handOutBean=gson.fromJson(response,HandOutBean.class);
                        // Both checks run in turn; with one view set, exactly one screen receives
                        // the HandOutBean.
                        if (jiangYiActivity!=null){
                            jiangYiActivity.onScuess(handOutBean);
                        }
                        if (newJiangYiActivity!=null){
                            newJiangYiActivity.onScuess(handOutBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can return null, and the screen then receives null as its failure
                // text.
                Log.i("errors", e.getMessage()+"==========");
                if (jiangYiActivity!=null){
                    jiangYiActivity.onFaile(e.getMessage());
                }
                if (newJiangYiActivity!=null){
                    newJiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*删除讲义*/
    public void deletelisten(Map<String , Object> parmes,Map<String , Object> headmap){
        // Here the header map comes before the caller's parmes, the reverse of the parameter
        // order.
        rxJavaDataImp.getData("https://api.edu-platform.example/class/r_del",headmap ,parmes, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Same container as handouts(), so one stop() call cancels a pending delete
                // together with a pending page load.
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
                    // Unlike handouts(), the container is not checked here.
                    String response = value.string();
                    Log.i("zhuce", response + "-----------------");
                    Gson gson=new Gson();
                    RegistBean registBean=gson.fromJson(response,RegistBean.class);
                    if (jiangYiActivity!=null){
                        // onScuess here gets a RegistBean, while handouts() sends a HandOutBean,
                        // so the activity tells the two replies apart by type.
                        jiangYiActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (jiangYiActivity!=null){
                    jiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
