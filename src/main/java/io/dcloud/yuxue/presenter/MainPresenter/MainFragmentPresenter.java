/*
 * Loads the home screen's data (purchased courses, recommended courses, banners and app-update
 * info) and passes each parsed result to the view this presenter was built for. Each constructor
 * sets exactly one of mainFragment or mainActivity, so every callback null-checks the view it
 * uses. Only update can report to mainActivity; the other three requests reach mainFragment alone.
 * Every request's Disposable is added in onSubscribe to a CompositeDisposable that is created on
 * demand, and stop clears and drops it so the next request starts a new one.
 */
package io.dcloud.yuxue.presenter.MainPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.bean.BannerListBean;
import io.dcloud.yuxue.bean.BuyClassBean;
import io.dcloud.yuxue.bean.RecommentBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.fragment.MainFragment;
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
 *
 * 首页
 */
public class MainFragmentPresenter implements Contract.BasePresenter{

    private MainFragment mainFragment;
    private RxJavaDataImp rxJavaDataImp;
    private MainActivity mainActivity;
    /**
     * Created by the first onSubscribe and set back to null by stop; all four requests share it,
     * so one stop call cancels them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private int count = 15;
    private HashMap<String, Object> blist;


    public MainFragmentPresenter(MainActivity mainActivity) {
         this.mainActivity=mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    //首页
    public MainFragmentPresenter(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every request added so far, and nulling the field lets the next onSubscribe
     * build a fresh composite; the null check lets stop run before any request or twice in a row.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    //购买课程
    public void buyClass( Map<String, Object> map) {
        // Uses getDatas, not getData, with the caller's map; results and failures go only to
        // mainFragment.
        rxJavaDataImp.getDatas("https://api.learning.example/class/c_list", map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The composite is never null here nor disposed (stop() only clears it), so this
                // check always passes.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // A read failure is passed to this observer's own onError, which hands its
                    // message to the fragment.
                    String string = responseBody.string();

                    // An empty body is reported as a failure.
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        BuyClassBean buyBean = gson.fromJson(string, BuyClassBean.class);
                        if (mainFragment!=null){
                            mainFragment.onScuess(buyBean);
                        }
                    } else if (mainFragment!=null){
                        mainFragment.onFaile("失败");
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Both a read failure from onNext and a request error end here; an instance built
                // for MainActivity gets no callback.
                if (mainFragment!=null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //app更新
    public void update() {
        // The update endpoint is called with the observer alone, and either attached view can
        // receive the result.
        rxJavaDataImp.getData("https://update.learning.example/ver/android",  new Observer<ResponseBody>() {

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

                    // The body is first parsed with fastjson only to inspect its info field, then
                    // the same string is parsed again with Gson into UpdateBean.
                    JSONObject object=JSONObject.parseObject(string.trim());
                    Object info = object.get("info");
                    // For example, a body with no info key or with "info":null returns here, and
                    // no view is told anything.
                    if (info==null){
                        return;
                    }
                    // info is an Object, so equals("") is true only for an empty string such as
                    // "info":""; any other value, including a number or an object, lets the update
                    // through.
                    if (info.equals("")){
                        return;
                    }
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    UpdateBean updateBean = gson.fromJson(string, UpdateBean.class);

                    // The same UpdateBean goes to whichever view is set; since each constructor
                    // sets only one field, at most one of these two calls runs.
                    if (mainFragment!=null){
                        mainFragment.onScuess(updateBean);
                    }
                    if (mainActivity!=null){
                        mainActivity.onScuess(updateBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "更新==========");
                // Failures go to whichever of the two views this instance was built for.
                if (mainFragment!=null)
                mainFragment.onFaile(e.getMessage());
                if (mainActivity!=null){
                    mainActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //推荐课程列表
    public void recommentClass(Map<String, Object> map, Map<String, Object> header) {
        // The header map is passed before the parameter map, the reverse of this method's own
        // parameter order; results reach only mainFragment.
        rxJavaDataImp.postData("https://api.learning.example/class/cp_ject", header,map , new Observer<ResponseBody>() {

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
                    RecommentBean recommentBean = gson.fromJson(string, RecommentBean.class);
                    if (mainFragment!=null){
                        mainFragment.onScuess(recommentBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mainFragment!=null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //轮播图
    public void bannerlist(Map<String, Object> map, Map<String, Object> header) {
        // Same argument order and callback flow as recommentClass, against the banner-list
        // endpoint, parsing into BannerListBean.
        rxJavaDataImp.postData("https://api.learning.example/blem/r_list", header, map, new Observer<ResponseBody>() {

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
                    BannerListBean bannerListBean = gson.fromJson(string, BannerListBean.class);
                    if (mainFragment!=null){
                        mainFragment.onScuess(bannerListBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mainFragment!=null){
                    mainFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
