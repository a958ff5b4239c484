/*
 * Connects five live-course fragments to the network layer. Each constructor binds one fragment
 * and a new RxJavaDataImp, and each public method sends one request to a fixed endpoint. The reply
 * body is read as a string and parsed into a bean, which goes to the bound fragment's onScuess;
 * errors go to its onFaile. Read and parse failures inside onNext are passed to the same
 * observer's onError, so a fragment sees a single failure path. All requests share one lazily
 * created CompositeDisposable, which stop() clears and resets.
 */
package io.dcloud.yuxue.presenter.NewPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamBean;
import io.dcloud.yuxue.bean.newlive.NewPlaybackCourseBean;
import io.dcloud.yuxue.fragment.newliveopen.NewLookBackFragment;
import io.dcloud.yuxue.fragment.newliveopen.NewOpenClassFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewLiveFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewLivePresenter implements Contract.BasePresenter{
    /**
     * Only one of the five fragment fields is ever non-null: the one set by the constructor that
     * was used. The else-if routing chains below therefore pick that one. A method whose chain has
     * no branch for it still sends its request but delivers nothing.
     */
    private NewLiveFragment newLiveFragment;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Shared by every request in this presenter. It is null until the first onSubscribe and
     * becomes null again after stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private NewOpenClassFragment newOpenClassFragment;
    private NewPlaybackTimeFragment newPlaybackTimeFragment;
    private NewPlaybackCourseFragment newPlaybackCourseFragment;
    private NewLookBackFragment newLookBackFragment;
    public NewLivePresenter(NewLookBackFragment newLookBackFragment){
        this.newLookBackFragment = newLookBackFragment;
        // Every constructor builds its own RxJavaDataImp. Presenters never share a data source,
        // whichever fragment they serve.
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLivePresenter(NewLiveFragment newLiveFragment){
        this.newLiveFragment = newLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLivePresenter(NewOpenClassFragment newOpenClassFragment){
        this.newOpenClassFragment = newOpenClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLivePresenter(NewPlaybackTimeFragment newPlaybackTimeFragment){
        this.newPlaybackTimeFragment = newPlaybackTimeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLivePresenter(NewPlaybackCourseFragment newPlaybackCourseFragment){
        this.newPlaybackCourseFragment = newPlaybackCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Does nothing, so a freshly built presenter starts no request by itself; each request method
     * must be called explicitly.
     */
    @Override
    public void start() {
    }

    /**
     * Teardown for all requests still tracked. Calling it twice, or before any request, is
     * harmless because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every Disposable added so far but leaves the container itself
            // undisposed and reusable.
            mCompositeDisposable.clear();
            // Dropping the reference makes the next onSubscribe build a fresh container, so
            // requests started after stop() are tracked again.
            mCompositeDisposable = null;
        }
    }
    /**
     * Fetches from the check_card endpoint and hands the parsed RegistBean, or the failure, to
     * newLiveFragment only. Other fragments get no callback from this request.
     */
    public void checkCard(Map<String, Object> args, Map<String, Object> bodyargs) {
        rxJavaDataImp.getData("https://api.eduapp.example/agreement/check_card", args, bodyargs, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The container is cleared rather than disposed elsewhere, so isDisposed() stays
                // false here and the Disposable is always added.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the whole body in one go. A null or empty result is turned
                    // into an IOException so it follows the same path as a network error.
                    String string = responseBody.string();
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    // A malformed reply throws JsonSyntaxException, which the catch below routes
                    // to onError just like a read failure.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(registBean);
                    }

                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // This calls the observer's own onError directly, not through the stream. The
                    // fragment gets onFaile with the exception's message, for example the fixed
                    // message thrown above for an empty body.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // When the throwable has no message, string concatenation logs "null=========="
                // instead of failing.
                Log.i("error", e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts to live_not with query and body maps and parses the reply as NewLiveStreamBean. As
     * with checkCard, only a presenter built for NewLiveFragment receives the result or the
     * failure.
     */
    public void update(Map<String, Object> args, Map<String, Object> bodyargs){
        rxJavaDataImp.postData("https://api.eduapp.example/newclass/live_not",args,bodyargs,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every request adds its Disposable to the one container, created by the first
                // request after construction or stop(), so stop() clears every pending request.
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
                    // The raw body is logged before the emptiness check, so an empty reply logs
                    // only the prefix.
                    Log.e("tag", "onNext: 直播预告"+string );
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    NewLiveStreamBean bean =new Gson().fromJson(string,NewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(bean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Posts to open_class and parses NewLiveStreamBean. The result goes to the live fragment if
     * bound, otherwise to the open-class fragment.
     */
    public void openclass(Map<String, Object> args, Map<String, Object> bodyargs){
        rxJavaDataImp.postData("https://api.eduapp.example/newclass/open_class",args,bodyargs,new Observer<ResponseBody>() {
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
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    NewLiveStreamBean bean =new Gson().fromJson(string,NewLiveStreamBean.class);
                    // This routing chain must match the one in onError below so that success and
                    // failure reach the same fragment.
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(bean);
                    }else if (newOpenClassFragment != null) {
                        newOpenClassFragment.onScuess(bean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }else if (newOpenClassFragment != null) {
                    newOpenClassFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Requests the person/c_list course list through a GET-style call whose single map is sent as headers.
     * The result is routed to the live, open-class or look-back fragment, checked in that order.
     */
    public void openproject(Map<String, Object> args){
        rxJavaDataImp.getDatas("https://api.eduapp.example/person/c_list",args,new Observer<ResponseBody>() {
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
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    // This is the only method here that parses NewCourseProlistBean, so the
                    // onScuess of each of these three fragments also accepts this bean type.
                    NewCourseProlistBean bean =new Gson().fromJson(string,NewCourseProlistBean.class);
                    // A presenter built for NewLookBackFragment also receives LiveLookBack
                    // results. The two are told apart only by bean type: NewCourseProlistBean
                    // here, NewLiveStreamBean there.
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(bean);
                    }else if (newOpenClassFragment != null) {
                        newOpenClassFragment.onScuess(bean);
                    }else if (newLookBackFragment != null) {
                        newLookBackFragment.onScuess(bean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }else if (newOpenClassFragment != null) {
                    newOpenClassFragment.onFaile(e.getMessage());
                }else if (newLookBackFragment != null) {
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Posts to playback and parses NewLiveStreamBean. The result goes to the live fragment if
     * bound, otherwise to the playback-time fragment.
     */
    public void LivePlayBackTime(Map<String, Object> args, Map<String, Object> bodyargs){
        rxJavaDataImp.postData("https://api.eduapp.example/newclass/playback",args,bodyargs,new Observer<ResponseBody>() {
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
                    // The body is logged in full before validation, so malformed replies are still
                    // visible in the log.
                    Log.e("tag", "onNext: 按时间"+string );
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    NewLiveStreamBean bean =new Gson().fromJson(string,NewLiveStreamBean.class);
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(bean);
                    }else if (newPlaybackTimeFragment != null) {
                        newPlaybackTimeFragment.onScuess(bean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }else if (newPlaybackTimeFragment != null) {
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Posts to curr_back with a single map, sent as headers. Only newPlaybackCourseFragment receives callbacks.
     */
    public void livePlayBackCourse(Map<String, Object> args){
        // Unlike the other methods, this one reads a status field before building the bean and
        // reports to a single fragment.
        rxJavaDataImp.postDatas("https://api.eduapp.example/newclass/curr_back",args,new Observer<ResponseBody>() {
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
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    // fastjson parses the trimmed body only to read err; Gson then parses the
                    // untrimmed string again. For {"err":1,...} the fragment gets onFaile with the
                    // fixed message and Gson never runs. Any other integer, for example
                    // {"err":0,...}, goes on to full parsing into NewPlaybackCourseBean.
                    JSONObject json = JSONObject.parseObject(string.trim());
                    // The cast to Integer works because fastjson stores a small JSON integer as
                    // Integer. Comparing with == 1 then unboxes it.
                    if ((Integer)json.get("err")==1) {
                        if (newPlaybackCourseFragment !=null) {
                            // A server-side error arrives through onFaile with the same fixed
                            // message used for an empty body, so the fragment cannot tell the two
                            // cases apart.
                            newPlaybackCourseFragment.onFaile("加载失败");
                        }
                    }else {
                        // Logged only on the success branch, after the err check has passed.
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程"+string );
                        NewPlaybackCourseBean bean =new Gson().fromJson(string,NewPlaybackCourseBean.class);
                        if (newPlaybackCourseFragment != null) {
                            newPlaybackCourseFragment.onScuess(bean);
                        }
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newPlaybackCourseFragment != null) {
                    // Only the playback-course fragment is informed. Presenters built for any
                    // other fragment get no callback from this request.
                    newPlaybackCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Posts to review and parses NewLiveStreamBean. The result is routed to the live,
     * playback-time or look-back fragment, whichever one is bound.
     */
    public void LiveLookBack(Map<String, Object> args, Map<String, Object> bodyargs){
        rxJavaDataImp.postData("https://api.eduapp.example/newclass/review",args,bodyargs,new Observer<ResponseBody>() {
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
                    if (TextUtils.isEmpty(string)) throw new IOException("加载失败");
                    NewLiveStreamBean bean =new Gson().fromJson(string,NewLiveStreamBean.class);
                    // The same three-way chain appears in onError, so for any bound fragment
                    // success and failure are delivered to the same place.
                    if (newLiveFragment != null) {
                        newLiveFragment.onScuess(bean);
                    }else if (newPlaybackTimeFragment != null) {
                        newPlaybackTimeFragment.onScuess(bean);
                    }else if (newLookBackFragment != null) {
                        newLookBackFragment.onScuess(bean);
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }else if (newPlaybackTimeFragment != null) {
                    newPlaybackTimeFragment.onFaile(e.getMessage());
                }else if (newLookBackFragment != null) {
                    newLookBackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
