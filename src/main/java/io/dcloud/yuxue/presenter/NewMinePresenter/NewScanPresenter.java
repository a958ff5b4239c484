/*
 * Presenter for the QR-code login flow: getScan reports a scanned code, and getScanLogin confirms
 * the login. Each reply is parsed as a RegistBean. Only the view passed to the constructor is set,
 * either the capture screen or the confirm screen. getScan answers whichever of the two exists.
 * getScanLogin answers only the confirm screen.
 */
package io.dcloud.yuxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newmy.NewFeedListActivity;
import io.dcloud.yuxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.yuxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewScanPresenter implements Contract.BasePresenter {

    /**
     * A constructor sets only captureActivity or only scannerSureActivity; the if/else chains
     * below rely on at most one being non-null.
     */
    private CaptureActivity captureActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private ScannerSureActivity scannerSureActivity;
    private NewFeedListActivity newFeedListActivity;


    public NewScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends head and params to RxJavaDataImp.getData with the scan endpoint; the reply goes to
     * whichever scan view built the presenter.
     */
    public void getScan(Map<String,Object> head,Map<String,Object> params){
        rxJavaDataImp.getData("https://api.example/loginnew/qr_login_scan", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    // captureActivity is tested first, so if it were set, scannerSureActivity
                    // would never be told of this result.
                    if (captureActivity != null) {
                        captureActivity.onScuess(registBean);
                    }else  if(scannerSureActivity!=null){
                        scannerSureActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body read failure is routed to this observer's onError, reaching the same
                    // view as a request failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null exception message logs as "null==========" and is passed to onFaile as
                // null.
                Log.i("error", e.getMessage() + "==========");
                if (captureActivity != null) {
                    captureActivity.onFaile(e.getMessage());
                }else  if(scannerSureActivity!=null){
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends head and params to getData with the confirm endpoint. Only scannerSureActivity is
     * notified, so a presenter built for CaptureActivity gets no callback from this call.
     */
    public void getScanLogin(Map<String,Object> head,Map<String,Object> params){
        rxJavaDataImp.getData("https://api.example/person/qr_login_cfmd", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    // No empty-body check: an empty reply parses to null, and that null is passed
                    // to onScuess.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }





    /**
     * Required by Contract.BasePresenter and empty here.
     */
    @Override
    public void start() {

    }
}
