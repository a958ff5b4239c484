/*
 * Presenter for feedback: it submits a feedback entry, fetches the feedback list and uploads an
 * image file through RxJavaDataImp. Each reply is read as a string, parsed with Gson and handed to
 * whichever of the two views built the presenter. Submission and upload results go to
 * NewFeedActivity, and the list goes to NewFeedListActivity. Upload is the only call that keeps
 * its subscription handle, in mCompositeDisposable.
 */
package io.dcloud.yuxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newmy.NewFeedActivity;
import io.dcloud.yuxue.activity.newmy.NewFeedListActivity;
import io.dcloud.yuxue.bean.NewFeedListBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class NewFeedPresenter implements Contract.BasePresenter {

    /**
     * Only the view given to the constructor is non-null; a presenter made for the list screen
     * silently ignores addfeed and upload replies, and vice versa.
     */
    private NewFeedActivity newFeedActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Stays null until UploadFile subscribes; no other method here touches it.
     */
    private CompositeDisposable mCompositeDisposable;
    private NewFeedListActivity newFeedListActivity;


    public NewFeedPresenter(NewFeedActivity newFeedActivity) {
        this.newFeedActivity = newFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewFeedPresenter(NewFeedListActivity newFeedListActivity) {
        this.newFeedListActivity = newFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends the head and params maps to RxJavaDataImp.postData with the feedback-add endpoint; the
     * reply is parsed as a RegistBean for NewFeedActivity.
     */
    public void addfeed(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.postData("https://api.example/person/f_add", head, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    // There is no empty-body check here. Gson returns null for an empty string,
                    // and that null is what onScuess would receive.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (newFeedActivity != null) {
                        newFeedActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read takes the same onError path as a request failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedActivity != null) {
                    newFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the query map to getDatas with the feedback-list endpoint; the parsed NewFeedListBean
     * goes to NewFeedListActivity.
     */
    public void getFeed(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.example/person/f_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    NewFeedListBean newFeedListBean = new Gson().fromJson(string, NewFeedListBean.class);
                    if (newFeedListActivity != null) {
                        newFeedListActivity.onScuess(newFeedListBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedListActivity != null) {
                    newFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hands the multipart image part to RxJavaDataImp.uploadFile; the reply is parsed as an
     * UploadFileBean and sent to NewFeedActivity.
     */
    public void UploadFile(MultipartBody.Part imgFile) {
        rxJavaDataImp.uploadFile("1", imgFile, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription creates a fresh CompositeDisposable holding this upload's
                // Disposable. A later upload replaces the field, so only the latest upload's
                // handle is kept, and the check below always passes for a newly made container.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    UploadFileBean imageFileBean = new Gson().fromJson(string, UploadFileBean.class);
                    if (newFeedActivity != null) {
                        // NewFeedActivity receives an UploadFileBean here and a RegistBean from
                        // addfeed, both through a method named onScuess.
                        newFeedActivity.onScuess(imageFileBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedActivity != null) {
                    newFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Empty implementation of Contract.BasePresenter; nothing needs to be called first.
     */
    @Override
    public void start() {

    }
}
