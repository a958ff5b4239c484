/*
 * Sends the login request for a LoginActivity and hands the result back to it. starts passes the
 * caller's map to the login endpoint through RxJavaDataImp. The observer reads the body, parses it
 * with Gson into a LoginBean and calls the activity's onScuess. Read failures and request errors
 * both end in its onFaile with the error message. No Disposable is kept, so nothing here cancels a
 * request that is in flight.
 */
package io.dcloud.yuxue.presenter.LoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.login.LoginActivity;
import io.dcloud.yuxue.base.LoginBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 登陆界面的逻辑代码
 */
public class LoginPresenter implements Contract.BasePresenter {
    private final LoginActivity mLoginActivity;
    private RxJavaDataImp rxJavaDataImp;


    public LoginPresenter(LoginActivity loginActivity) {
        this.mLoginActivity = loginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void starts(Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.learning.example/login/login", map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // The body is read once into a string; an IOException here is passed to this
                    // observer's own onError, so the activity still reaches onFaile.
                    String string = responseBody.string();
                    // An empty body reaches neither onScuess nor onFaile.
                    if (!TextUtils.isEmpty(string)) {
                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(string, LoginBean.class);
                        mLoginActivity.onScuess(loginBean);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mLoginActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
