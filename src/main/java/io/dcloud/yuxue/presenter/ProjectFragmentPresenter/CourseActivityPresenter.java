/*
 * Loads and deletes entries in the listened-course list shown by MyCourseActivity. listenerCourse
 * posts through RxJavaDataImp.postData and parses the reply as a ListenerCourseBean. deletelisten
 * goes through getData and parses the reply as a RegistBean. Both pass their bean to the
 * activity's onScuess and any failure to onFaile. Both add their Disposable to the shared
 * mCompositeDisposable, which stop clears.
 */
package io.dcloud.yuxue.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.course.MyCourseActivity;
import io.dcloud.yuxue.bean.ListenerCourseBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class CourseActivityPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private MyCourseActivity myCourseActivity;
    /**
     * Null before the first request subscribes, and null again after stop.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }
    public CourseActivityPresenter(MyCourseActivity myCourseActivity) {
        this.myCourseActivity = myCourseActivity;
        // The activity reference is kept for the presenter's lifetime, and every callback
        // null-checks it.
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Cancels every request under way; the next request creates a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The arguments are passed as head, then body.
     */
    public void listenerCourse(Map<String, Object> body, Map<String, Object> head) {
        // This is the only request in this class that goes through postData instead of getData.
        rxJavaDataImp.postData("https://api.lesson.example/class/r_list", head,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shares the container with deletelisten, so stop cancels both if they overlap.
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
                    // A read failure is printed and reported through onFaile.
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    // This bean reaches the same onScuess as deletelisten's RegistBean, so the two
                    // replies differ only in bean type.
                    ListenerCourseBean listenerCourseBean = gson.fromJson(string, ListenerCourseBean.class);
                    if (myCourseActivity !=null){
                        myCourseActivity.onScuess(listenerCourseBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (myCourseActivity !=null){
                    myCourseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void deletelisten(Map<String, Object> body, Map<String, Object> head) {
        // The arguments arrive body first and are passed head first, as in listenerCourse. This
        // request goes through getData.
        rxJavaDataImp.getData(
                                "https://api.lesson.example/class/r_del", head,body, new Observer<ResponseBody>() {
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
                    // Logs the raw reply under its own tag before parsing it.
                    Log.i("zhucebbbbnnn", string+ "-----------------");
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    if (myCourseActivity !=null){
                        myCourseActivity.onScuess(registBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends a read failure through this observer's onError, which logs it and
                    // calls onFaile with its message.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The message may be null; onFaile then receives null.
                Log.i("error", e.getMessage() + "==========");
                if (myCourseActivity !=null){
                    myCourseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
