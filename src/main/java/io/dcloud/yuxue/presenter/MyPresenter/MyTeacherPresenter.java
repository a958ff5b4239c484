/*
 * Fetches the user's teacher list for MyTeacherActivity by posting only the request headers to
 * t_list, logging the raw body, parsing it into MyTeacherBean with Gson and calling onScuess. A
 * transport error, or an IOException while reading the body, ends in onFaile with the exception
 * message.
 */
package io.dcloud.yuxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.my.MyTeacherActivity;
import io.dcloud.yuxue.bean.MyTeacherBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyTeacherPresenter implements Contract.BasePresenter {

    private MyTeacherActivity mMyTeacherActivity;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * The activity must be non-null, since both callbacks call it without a check.
     */
    public MyTeacherPresenter(MyTeacherActivity mMyTeacherActivity) {
        this.mMyTeacherActivity = mMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void postCode(Map<String, Object> headers) {

        rxJavaDataImp.postDatas("https://api.school.example/blem/t_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                // The IOException path reuses onError, so the activity sees one failure callback
                // whether the request or the body read failed; the message passed may be null.
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    MyTeacherBean myTeacherBean = new Gson().fromJson(string, MyTeacherBean.class);
                    mMyTeacherActivity.onScuess(myTeacherBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
