/*
 * Sends one request through getData and hands the reply, parsed by Gson into a RegistBean, to the
 * past-exam fragment or the chapter adapter, whichever the constructor stored. Unlike the other
 * presenters here, it keeps no disposables and has no stop(). A request under way therefore cannot
 * be cancelled from this class, and its callbacks still reach the stored view.
 */
package io.dcloud.yuxue.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.adapter.ChaperAdapter;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.fragment.bank.PastExamFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankCollectPresenter implements Contract.BasePresenter {
    private PastExamFragment pastExamFragment;
    private ChaperAdapter chaperAdapter;

    private RxJavaDataImp rxJavaDataImp;


    public BankCollectPresenter(PastExamFragment pastExamFragment){
        this.pastExamFragment =pastExamFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Only one of the two view fields is set; the other stays null, and its checks in the
     * callbacks are skipped.
     */
    public BankCollectPresenter(ChaperAdapter chaperAdapter){
        this.chaperAdapter =chaperAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }
    /**
     * Hands headmap to getData before params, the reverse of this method's argument order.
     */
    public void addCollect(Map<String, Object> params, Map<String, Object> headmap){
        rxJavaDataImp.getData("https://api.school.example/topic/c_add", headmap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 收到订阅事件

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read in full once. An empty body makes Gson return null, which
                    // is passed on to the view as is.
                    String data = responseBody.string();
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(data, RegistBean.class);
                    if(pastExamFragment!= null){
                        pastExamFragment.onScuess(registBean);
                    }
                    if(chaperAdapter!=null){
                        chaperAdapter.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routes a failed body read to the same onFaile calls that a network error
                    // gets.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A missing exception message is logged as "null" and passed to onFaile as null.
                Log.i("errors",e.getMessage()+"==========");
                if(pastExamFragment!= null){
                    pastExamFragment.onFaile(e.getMessage());
                }
                if(chaperAdapter!=null){
                    chaperAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
