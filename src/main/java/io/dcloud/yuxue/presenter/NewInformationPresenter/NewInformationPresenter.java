/*
 * Requests message data from two person endpoints through RxJavaDataImp and hands the parsed bean
 * to the screen that built the presenter. Each constructor stores one screen and makes its own
 * RxJavaDataImp, so at most one screen field is non-null, and the null checks pick that one. Both
 * request methods follow one path: read the body as text, log it, skip empty text, parse it as
 * JSON, map it with Gson to a bean and call onScuess. An IOException while reading goes to
 * onError, which hands the message to onFaile.
 */
package io.dcloud.yuxue.presenter.NewInformationPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newmy.NewInformationActivity;
import io.dcloud.yuxue.activity.newmy.NewInformationListActivity;
import io.dcloud.yuxue.bean.newbean.NewInformationBean;
import io.dcloud.yuxue.bean.newbean.NewInformationListBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewInformationPresenter implements Contract.BasePresenter {

    /**
     * Created in each constructor, so every presenter instance has its own data layer.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the list-screen constructor; when null, the detail screen below gets the starts
     * result.
     */
    private NewInformationListActivity newInformationListActivity;
    private NewInformationActivity newInformationActivity;


    /**
     * Leaves the list-screen field null, so information() reports nothing to this screen.
     */
    public NewInformationPresenter(NewInformationActivity newInformationActivity) {
        this.newInformationActivity = newInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewInformationPresenter(NewInformationListActivity newInformationListActivity) {
        this.newInformationListActivity = newInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }
    /**
     * Sends the header map to the message-type endpoint and hands a NewInformationBean to whichever
     * screen this presenter was built for.
     */
    public void starts(Map<String, Object> head) {
        // Passes only the map to getDatas; there is no params map as there is in information().
        rxJavaDataImp.getDatas("https://api.school-portal.example/person/msg_type", head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() reads the whole body and can be called once per response;
                    // it throws the IOException caught below.
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        // The result is discarded; malformed text makes fastjson throw a runtime
                        // exception, which the IOException catch does not handle.
                        JSONObject.parseObject(s);
                        NewInformationBean newInformationBean = new Gson().fromJson(s, NewInformationBean.class);
                        // The list screen is checked first, but since each constructor sets one
                        // field, only one branch can run.
                        if (newInformationListActivity!=null) {
                            newInformationListActivity.onScuess(newInformationBean);
                        }else if (newInformationActivity!=null) {
                            newInformationActivity.onScuess(newInformationBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends read failures down the same path as network errors, so the screen gets
                    // onFaile instead of no reply.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, and then "null" is logged and null is passed to onFaile.
                Log.i("error", e.getMessage() + "==========");
                if (newInformationListActivity!=null) {
                    newInformationListActivity.onFaile(e.getMessage());
                }else if (newInformationActivity!=null) {
                    newInformationActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Only a presenter built from the list screen sees this result or its errors; with the detail
     * screen, the reply is logged and dropped.
     */
    public void information(Map<String, Object> params, Map<String, Object> head) {
        // Here the header map comes before the params map, the reverse of this method's own
        // argument order.
        rxJavaDataImp.getData("https://api.school-portal.example/person/msg_list", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject.parseObject(s);
                        NewInformationListBean newInformationListBean = new Gson().fromJson(s, NewInformationListBean.class);
                        // There is no detail-screen branch, unlike starts().
                        if (newInformationListActivity!=null) {
                            newInformationListActivity.onScuess(newInformationListBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Same null-message case as the onError above.
                if (newInformationListActivity!=null) {
                    newInformationListActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
