/*
 * Fetches the agreement signing information and reports the outcome to AgreementActivity through
 * its onScuess or onFaile callbacks. starts hands both maps to RxJavaDataImp.getData together with
 * an observer. The observer's onNext reads the body as text, rejects an empty text or one that is
 * not a JSON object, maps it to NewAgreementBean with Gson and delivers the bean. Read and parse
 * failures in onNext go to the same observer's onError, so the activity sees network errors and
 * bad bodies on one failure path.
 */
package io.dcloud.yuxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.activity.AgreementActivity;
import io.dcloud.yuxue.bean.newcourse.NewAgreementBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewAgreementPresenter implements Contract.BasePresenter{
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set once by the constructor; both callbacks still check it for null before calling into the
     * activity.
     */
    private final AgreementActivity agreementActivity;
    public  NewAgreementPresenter(AgreementActivity agreementActivity){
        this.agreementActivity =agreementActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    @Override
    public void start() {

    }
    /**
     * The outcome is reported only through the observer's callbacks below, never as a return
     * value.
     */
    public void  starts(Map<String,Object> headers, Map<String,Object> params){
        rxJavaDataImp.getData("https://sapi.school.example/agreement/agree_sign_info",headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String shuju = responseBody.string();
                    Log.e("tag","onNext: "+shuju);
                    // An empty body is reported as a failure, like a failed read.
                    if (TextUtils.isEmpty(shuju)) throw new IOException("加载失败");
                    // The parsed object is discarded; this call matters only for any exception it
                    // throws on text that is not a JSON object, which is reported as a failure.
                    JSONObject.parseObject(shuju);
                    Gson gson = new Gson();
                    NewAgreementBean newAgreementBean = gson.fromJson(shuju, NewAgreementBean.class);
                    if (agreementActivity != null) {
                        agreementActivity.onScuess(newAgreementBean);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Calling onError directly reuses its logging and activity notification, so
                    // the activity cannot tell a bad body from a network error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the exception has no message, string concatenation turns it into the text
                // null before the equals signs.
                Log.i("error",e.getMessage()+"==========");
                if (agreementActivity != null) {
                    agreementActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
