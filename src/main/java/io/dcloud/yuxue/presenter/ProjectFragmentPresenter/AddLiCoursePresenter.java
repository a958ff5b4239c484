/*
 * Sends course actions from the video players: increasing the listening streak, removing and
 * adding a favourite course, and recording a listen. Each method passes maps and a fixed URL to
 * RxJavaDataImp, with an observer that reads the body as text and logs it. Each of the three
 * constructors fills one view field and leaves the other two null. Replies go to speedPlayActivity
 * when it is set, otherwise to newSpeedPlayActivity. When only the adapter is set, no view is
 * notified.
 */
package io.dcloud.yuxue.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.activity.video.SpeedPlayActivity;
import io.dcloud.yuxue.adapter.newcourse.NewCollectCourseListAdapter;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursePresenter implements Contract.BasePresenter{
    /**
     * At most one of the three view fields is non-null, depending on which constructor was used.
     */
    private SpeedPlayActivity speedPlayActivity;
    private RxJavaDataImp rxJavaDataImp;
    private NewSpeedPlayActivity newSpeedPlayActivity;
    private NewCollectCourseListAdapter newCollectCourseListAdapter;

    /**
     * Each constructor creates its own RxJavaDataImp and sets only its own view field.
     */
    public AddLiCoursePresenter(SpeedPlayActivity speedPlayActivity) {
        this.speedPlayActivity=speedPlayActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * With this constructor both activity fields stay null, so every callback below only logs.
     */
    public AddLiCoursePresenter(NewCollectCourseListAdapter newCollectCourseListAdapter) {
        this.newCollectCourseListAdapter=newCollectCourseListAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public AddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity=newSpeedPlayActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    @Override
    public void start() {

    }
    /*
    连续听课天数增加
     */
    public void estAdd(Map<String, Object> head) {
        // Goes through getDatas with a single map, sent as headers, unlike the other calls in this
        // class.
        rxJavaDataImp.getDatas("https://api.lesson.example/newclass/est_add", head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            // No view is called from any callback of this request; both the reply and any error
            // are only logged.
            @Override
            public void onNext(ResponseBody responseBody) {
                String string;
                try {
                    string = responseBody.string();
                    Gson gson = new Gson();
                    Log.e("tag", "onNext:增加连续听课天数 "+string );
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);

                } catch (IOException e) {
                    // A read failure here is only printed. Unlike the other requests in this
                    // class, it is not passed on to onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //取消收藏课程
    public void deleteColl(Map<String, Object> body, Map<String, Object> head) {
        // The arguments arrive body first but are passed head first, matching the order of
        // RxJavaDataImp.getData.
        rxJavaDataImp.getData("https://api.lesson.example/person/co_del", head,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // On success the reply is only logged, and no onScuess is called. Failures
                    // still reach a view through onError.
                    Log.e("tag", "onNext: "+string );
                    Gson gson = new Gson();

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // speedPlayActivity takes priority when set. The else branch reaches
                // newSpeedPlayActivity only when the first field is null.
                if (speedPlayActivity !=null){
                    speedPlayActivity.onFaile(e.getMessage());
                }else {
                    if (newSpeedPlayActivity !=null){
                        newSpeedPlayActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //添加收藏课程
    public void addColl(Map<String, Object> body, Map<String, Object> head) {
        // Uses the same head-first call as deleteColl. A successful reply is parsed as a
        // RegistBean and passed to whichever activity field is set.
        rxJavaDataImp.getData("https://api.lesson.example/person/co_add", head,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    if (speedPlayActivity !=null){
                        speedPlayActivity.onScuess(registBean);
                    }else {
                        if (newSpeedPlayActivity !=null){
                            newSpeedPlayActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (speedPlayActivity !=null){
                    speedPlayActivity.onFaile(e.getMessage());
                }else {
                    if (newSpeedPlayActivity !=null){
                        newSpeedPlayActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //添加听课记录
    public void addlistenerCourse(Map<String, Object> body, Map<String, Object> head) {
        // Follows the same flow as addColl, so the activity's onScuess receives a RegistBean from
        // either call and cannot tell them apart by type.
        rxJavaDataImp.getData("https://api.lesson.example/newclass/new_record", head,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(string, RegistBean.class);
                    if (speedPlayActivity !=null){
                        speedPlayActivity.onScuess(registBean);
                    }else {
                        if (newSpeedPlayActivity !=null){
                            newSpeedPlayActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends a read failure through this observer's onError, which picks the target
                    // activity in the same order as the success branch.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (speedPlayActivity !=null){
                    speedPlayActivity.onFaile(e.getMessage());
                }else {
                    if (newSpeedPlayActivity !=null){
                        newSpeedPlayActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
