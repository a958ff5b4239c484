/*
 * Fetches three kinds of course data and hands each parsed result to whichever screen the
 * presenter was built for. Each public request method passes a URL and parameter maps to the
 * shared RxJavaDataImp with an anonymous Observer. That observer reads the response body as text,
 * rejects it if it is empty or not parseable by fastjson, turns it into a bean with Gson and calls
 * the screen's onScuess. A read or parse failure inside onNext goes to the same observer's
 * onError, so transport errors and bad bodies both end in the screen's onFaile with the exception
 * message.
 */
package io.dcloud.yuxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newmy.NewInformationListActivity;
import io.dcloud.yuxue.bean.newcourse.CourseLiveBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseDurationBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.yuxue.fragment.newcourse.NewLiveStreamingFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each constructor stores exactly one screen: the live-streaming fragment gets the live notice, the
 * course fragment the course progress and the project list. The activity field is never set, so
 * callbacks gated on it never fire.
 */
public class NewCourseLivePresenter implements Contract.BasePresenter {


    /**
     * Created in each constructor, so it is never null once the presenter exists; all three
     * requests go through this one instance.
     */
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Set only by the first constructor, and only starts reports to it.
     */
    private NewLiveStreamingFragment newLiveStreamingFragment;

    private NewInformationListActivity newInformationListActivity;

    /**
     * Set only by the second constructor; analyse and inprojList report to it.
     */
    private NewCourseFragment newCourseFragment;

    public NewCourseLivePresenter(NewLiveStreamingFragment newLiveStreamingFragment) {
        this.newLiveStreamingFragment = newLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A presenter built here drops the result of starts without notice, since that request reports
     * only to the live fragment.
     */
    public NewCourseLivePresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Required by Contract.BasePresenter but empty; nothing is fetched until one of the request
     * methods below is called.
     */
    @Override
    public void start() {

    }

    //直播和直播详情
    public void starts(Map<String, Object> headers, Map<String, Object> params) {
        // Unlike the other two requests, this one also forwards a header map along with the
        // parameters.
        rxJavaDataImp.postData("https://api.learning.example/newclass/live_notice", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads and consumes the whole body, so it is read once
                    // here and the same text serves logging and both parsers.
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    // An empty body is reported as a failure, as is a body that is not JSON.
                    if (!TextUtils.isEmpty(string)) {
                        // The fastjson parse result is discarded; it only serves to throw on
                        // malformed JSON before Gson runs, and that exception is caught below.
                        JSONObject.parseObject(string);
                        //转成实体bean
                        Gson gson = new Gson();
                        // Gson fills CourseLiveBean from matching JSON keys; keys the bean lacks
                        // are ignored and absent keys leave the field defaults.
                        CourseLiveBean courseLiveBean = gson.fromJson(string, CourseLiveBean.class);


                        // Only the constructor used sets a view, so every callback checks for
                        // null first.
                        if (newLiveStreamingFragment != null) {
                            newLiveStreamingFragment.onScuess(courseLiveBean);
                        }
                    } else {
                        throw new IOException("加载失败");
                    }


                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Calls this observer's own onError directly, so a bad body ends like a
                    // transport failure: an empty body, for example, raises the IOException above
                    // and the fragment's onFaile receives its message.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log shows null before the marker and
                // onFaile receives null.
                Log.i("error", e.getMessage()+"==========");
                if (newLiveStreamingFragment != null) {
                    newLiveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //课程进度接口
    public void analyse(Map<String, Object> map) {
        // Passes a single map with no separate headers, unlike starts.
        rxJavaDataImp.getDatas("https://api.learning.example/newclass/analyse", map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String string = value.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject.parseObject(string);

                        //转成实体bean
                        Gson gson = new Gson();
                        NewCourseDurationBean newCourseDurationBean = gson.fromJson(string, NewCourseDurationBean.class);

                        // The activity is checked before the fragment, and the else-if lets at
                        // most one of them receive the duration bean.
                        if (newInformationListActivity != null) {
                            newInformationListActivity.onScuess(newCourseDurationBean);

                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newCourseDurationBean);
                        }
                    } else {
                        throw new IOException("加载失败");
                    }


                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                // Failure routing mirrors onNext, activity first, so success and failure go to the
                // same screen.
                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());

                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Results reach only the course fragment, so only a presenter built for it sees this list.
     */
    public void inprojList(Map<String, Object> map) {
        // The course fragment receives both this result and the analyse result through onScuess,
        // told apart only by the bean type passed.
        rxJavaDataImp.getDatas("https://api.learning.example/person/c_list", map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    String string = value.string();
                    // Unlike the other two requests, the body is not logged before parsing.
                    if (!TextUtils.isEmpty(string)) {

                        JSONObject.parseObject(string);

                        //转成实体bean
                        Gson gson = new Gson();
                        NewCourseProlistBean newCourseProlistBean = gson.fromJson(string, NewCourseProlistBean.class);

                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newCourseProlistBean);
                        }
                    } else {
                        throw new IOException("加载失败");
                    }


                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // As with success, only the course fragment is told, so a presenter built for the
                // live fragment gets no error report from this request.
                Log.i("error", e.getMessage()+"==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
