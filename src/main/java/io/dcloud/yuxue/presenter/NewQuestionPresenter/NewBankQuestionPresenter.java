/*
 * Presenter behind TopicFragment. Each request method hands RxJavaDataImp a new Answer bound to
 * the bean class to parse. Answer adds its subscription to the shared CompositeDisposable, parses
 * the body with Gson and passes the bean to the fragment's onScuess, so the fragment tells answers
 * apart by bean type. stop disposes pending requests and drops the set, and the next request
 * creates a new one in onSubscribe. update is the only request whose failures are kept from the
 * fragment.
 */
package io.dcloud.yuxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.bean.CountinueBean;
import io.dcloud.yuxue.bean.NewProjectBean;
import io.dcloud.yuxue.bean.NewTopicBean;
import io.dcloud.yuxue.bean.StatisticsBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.fragment.newbank.TopicFragment;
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
 * Presenter for the question-bank tab: the update check, the student's projects and subjects, the
 * chapter list of a subject, the practice statistics and where practice stopped.
 */
public class NewBankQuestionPresenter implements Contract.BasePresenter {
    private final TopicFragment topicFragment;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created on the first subscription and set back to null by stop, so requests made after stop
     * are still tracked.
     */
    private CompositeDisposable mCompositeDisposable;

    public NewBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear disposes every pending request, so their answers never reach the fragment.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //检查是否更新app; a failed check is only logged, it must not cover the tab with the retry panel
    public void update() {
        // This getData form sends neither headers nor parameters.
        rxJavaDataImp.getData("https://api.lesson.example/ver/android", new Answer<>(UpdateBean.class, false));
    }

    //顶部下拉分类获取数据
    public void getFirst(Map<String, Object> head) {
        // The header map goes as headers, and an empty map as parameters.
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_project", head, new HashMap<>(), new Answer<>(NewProjectBean.class, true));
    }

    //科目下的章节列表
    public void getData(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_list", head, params, new Answer<>(NewTopicBean.class, true));
    }

    //获取做题统计数据
    public void getStatistics(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_statistics", head, params, new Answer<>(StatisticsBean.class, true));
    }

    //获取继续做题
    public void getcontinue(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_continue", head, params, new Answer<>(CountinueBean.class, true));
    }

    /** Parses the body into the bean and hands it to the fragment; failures reach it when told. */
    private class Answer<T> implements Observer<ResponseBody> {
        /**
         * The class Gson parses into, and the type the fragment sees in onScuess.
         */
        private final Class<T> type;
        private final boolean reportFailure;

        Answer(Class<T> type, boolean reportFailure) {
            this.type = type;
            this.reportFailure = reportFailure;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Created on demand, so the first request after construction or after stop has a set
            // to join.
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(d);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body and closes it, so it is read exactly once.
                T bean = new Gson().fromJson(responseBody.string(), type);
                topicFragment.onScuess(bean);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure goes through onError, so it is logged and reported by the same
                // rule as a network error.
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.i("error", e.getMessage() + "==========");
            // False only for the update check, whose failures are just logged.
            if (reportFailure) {
                topicFragment.onFaile(e.getMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
