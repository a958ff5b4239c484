/*
 * Loads exam-record data for NewDoRecodeActivity through three requests that differ only in URL
 * and result type. getData parses the t_examlog reply into a NewRecodeBean. getDatas and
 * getDatasWeek both call the t_examlog_ex URL and parse the reply into NewChartBean and
 * NewChartWeekBean. Each request passes the caller's header and parameter maps to
 * RxJavaDataImp.getData, reads the body as text and parses it with Gson. It then hands the bean to
 * the activity's onScuess; request and read failures go to onFaile. All three add their Disposable
 * to the shared mCompositeDisposable, which stop clears.
 */
package io.dcloud.yuxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newdoexeces.NewDoRecodeActivity;
import io.dcloud.yuxue.bean.NewChartBean;
import io.dcloud.yuxue.bean.NewChartWeekBean;
import io.dcloud.yuxue.bean.NewRecodeBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewDoRecodePresenter implements Contract.BasePresenter {
    /**
     * Set only by the constructor. Each callback null-checks it before calling it.
     */
    private NewDoRecodeActivity newDoRecodeActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created lazily by whichever request subscribes first after construction or after stop.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    /**
     * Clears every request under way, since each onSubscribe adds to the one container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public NewDoRecodePresenter(NewDoRecodeActivity newDoRecodeActivity) {
        this.newDoRecodeActivity = newDoRecodeActivity;
        // Each presenter owns its own RxJavaDataImp, and every request in this class goes through
        // it.
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * The activity receives this result as a NewRecodeBean, through the same onScuess that the two
     * chart requests use.
     */
    public void getData(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_examlog", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The field is set only when null, so if two requests overlap, stop reaches both.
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
                    NewRecodeBean newRecodePageBean = gson.fromJson(string, NewRecodeBean.class);
                    if (newDoRecodeActivity !=null){
                        newDoRecodeActivity.onScuess(newRecodePageBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends a read failure through this observer's onError, so the activity gets
                    // onFaile with the IOException's message.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newDoRecodeActivity !=null){
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Calls the same URL as getDatasWeek. Only the method called decides which bean class the
     * reply is parsed into; here it is NewChartBean.
     */
    public void getDatas(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_examlog_ex", head,params, new Observer<ResponseBody>() {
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
                    // Of the three requests, only this one logs the raw reply, at error level and
                    // before parsing.
                    Log.e("tag", "onNext: "+string );
                    Gson gson = new Gson();
                    NewChartBean newChartBean = gson.fromJson(string, NewChartBean.class);
                    if (newDoRecodeActivity !=null){
                        newDoRecodeActivity.onScuess(newChartBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newDoRecodeActivity !=null){
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Handles the URL and maps exactly as getDatas does, but parses the reply as NewChartWeekBean.
     */
    public void getDatasWeek(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_examlog_ex", head,params, new Observer<ResponseBody>() {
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
                    // Same single-read rule as the other requests; an IOException is printed and
                    // reported through onFaile.
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    // The activity receives this bean through the same onScuess as the other two
                    // results, so each result type arrives on one shared callback.
                    NewChartWeekBean newChartWeekBean = gson.fromJson(string, NewChartWeekBean.class);
                    if (newDoRecodeActivity !=null){
                        newDoRecodeActivity.onScuess(newChartWeekBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // All three requests share this error path: log, then onFaile with the message,
                // which may be null.
                Log.i("error", e.getMessage() + "==========");
                if (newDoRecodeActivity !=null){
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
