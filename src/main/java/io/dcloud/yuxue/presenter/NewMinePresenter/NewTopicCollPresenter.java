/*
 * Presenter for the "my collections" screens: it loads collected topics, collected classes and a
 * course collection list through RxJavaDataImp. Each reply body is read as a string, parsed with
 * Gson into the matching bean and handed to the view that built the presenter. colltopic serves
 * NewTopicCollFragment. collPro serves either NewCollClassFragment or NewCollectCourseActiity.
 * co_list serves NewCollectCourseListActivity. Failures from reading or requesting reach the same
 * view's onFaile with the exception message.
 */
package io.dcloud.yuxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newcourse.NewCollectCourseActiity;
import io.dcloud.yuxue.activity.newcourse.NewCollectCourseListActivity;
import io.dcloud.yuxue.bean.newbean.NewCollListBean;
import io.dcloud.yuxue.bean.newbean.NewCollProBean;
import io.dcloud.yuxue.bean.newbean.NewTopicColl;
import io.dcloud.yuxue.fragment.newmy.NewCollClassFragment;
import io.dcloud.yuxue.fragment.newmy.NewTopicCollFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewTopicCollPresenter implements Contract.BasePresenter {


    /**
     * Each constructor fills exactly one of the four view fields, and every callback null-checks
     * its own field. A call whose view field is unset therefore finishes with no callback at all.
     */
    private NewTopicCollFragment newTopicCollFragment;
    /**
     * Created in every constructor, so request methods can use it without a null check.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private NewCollClassFragment newCollClassFragment;
    private NewCollectCourseActiity newCollectCourseActiity;
    private NewCollectCourseListActivity newCollectCourseListActivity;

    public NewTopicCollPresenter(NewTopicCollFragment newTopicCollFragment) {
        this.newTopicCollFragment = newTopicCollFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewTopicCollPresenter(NewCollClassFragment newCollClassFragment) {
        this.newCollClassFragment = newCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewTopicCollPresenter(NewCollectCourseActiity newCollectCourseActiity) {
        this.newCollectCourseActiity = newCollectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewTopicCollPresenter(NewCollectCourseListActivity newCollectCourseListActivity) {
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Passes the query map to getDatas with the topic-collection endpoint; only
     * newTopicCollFragment receives the NewTopicColl.
     */
    public void colltopic(Map<String,Object> map){
        rxJavaDataImp.getDatas("https://api.example/newtopic/t_subject_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                            Log.e("tag", "onNextnnnnnn: " + string);
                        // No empty-body check: Gson yields null for an empty string, and onScuess
                        // would receive that null.
                        NewTopicColl newTopicColl=new Gson().fromJson(string,NewTopicColl.class);
                        if(newTopicCollFragment!=null){
                            newTopicCollFragment.onScuess(newTopicColl);
                        }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Calls this observer's own onError, so a failed read looks the same to the
                    // fragment as a failed request.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newTopicCollFragment != null) {
                    newTopicCollFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the map to getDatas with the class-collection endpoint; the same NewCollProBean
     * serves two different views.
     */
    public void collPro(Map<String,Object> map){
        rxJavaDataImp.getDatas("https://api.example/person/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    NewCollProBean newCollProBean=new Gson().fromJson(string, NewCollProBean.class);
                    // The fragment is checked before the activity; with one view per presenter,
                    // exactly one of them is called, or neither if the presenter was built for
                    // another view.
                    if(newCollClassFragment!=null){
                        newCollClassFragment.onScuess(newCollProBean);
                    }else if(newCollectCourseActiity!=null){
                        newCollectCourseActiity.onScuess(newCollProBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Mirrors the success branch, so the failure goes to the same view that would have
                // received the bean.
                if (newCollClassFragment != null) {
                    newCollClassFragment.onFaile(e.getMessage());
                }else if(newCollectCourseActiity!=null){
                    newCollectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Unlike the two list calls above, this one passes head and params to getData; the parsed
     * NewCollListBean goes only to NewCollectCourseListActivity.
     */
    public void co_list(Map<String,Object> head,Map<String,Object> params){
        rxJavaDataImp.getData("https://api.example/person/co_list", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    NewCollListBean newCollListBean=new Gson().fromJson(string, NewCollListBean.class);
                    if(newCollectCourseListActivity!=null){
                        newCollectCourseListActivity.onScuess(newCollListBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null message is logged as "null==========" and forwarded as null.
                Log.i("error", e.getMessage() + "==========");
                if (newCollectCourseListActivity != null) {
                    newCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Empty implementation of Contract.BasePresenter; the request methods do not depend on it.
     */
    @Override
    public void start() {

    }
}
