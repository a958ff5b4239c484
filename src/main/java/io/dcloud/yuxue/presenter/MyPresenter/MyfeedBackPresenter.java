/*
 * Serves the advice feedback screen with two requests. postCode loads the same u_list profile data
 * that MyPersonalPresenter.postCode loads, as a MyPersonalBean, and feed_add sends the caller's
 * param map to f_add and reads back a RegistBean. Both results and both failure messages go to the
 * one activity through its onScuess and onFaile, which receive a different bean type per request.
 * No Disposable is kept, so neither request can be cancelled from here.
 */
package io.dcloud.yuxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.my.AdviceFeedBackActivity;
import io.dcloud.yuxue.bean.MyPersonalBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyfeedBackPresenter implements Contract.BasePresenter {

    private AdviceFeedBackActivity adviceFeedBackActivity;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Every callback calls the activity with no null check, so it must be non-null.
     */
    public MyfeedBackPresenter(AdviceFeedBackActivity adviceFeedBackActivity) {
        this.adviceFeedBackActivity = adviceFeedBackActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends only headers, with no parameter map, through postDatas.
     */
    public void postCode(Map<String, Object> headers) {

        rxJavaDataImp.postDatas("https://api.school.example/blem/u_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    MyPersonalBean myPersonalBean = new Gson().fromJson(string, MyPersonalBean.class);
                    adviceFeedBackActivity.onScuess(myPersonalBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Unlike the other submit calls, this goes through getData.
     */
    public void feed_add(Map<String, Object> headers, Map<String, Object> param) {
        // headers and param both pass through to getData, and whatever param holds is sent as
        // given.
        rxJavaDataImp.getData("https://api.school.example/blem/f_add", headers, param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // A body read failure goes to onError, so the activity gets onFaile with that
                // exception's message.
                try {
                    String string = responseBody.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    adviceFeedBackActivity.onScuess(registBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
