/*
 * Loads and edits the user's profile, uploads a file and checks the app version, routing each
 * parsed Gson bean to whichever of four views built the presenter. Every method passes an
 * anonymous Observer to RxJavaDataImp. onNext reads the body, parses it into the bean type tied to
 * that endpoint and calls onScuess, while onError, or an IOException while reading, calls onFaile
 * on the same views. Which views a method reaches differs per method, so the constructor used
 * decides which methods reach any view. No Disposable is kept, so these requests cannot be
 * cancelled from here.
 */
package io.dcloud.yuxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.AboutActivity;
import io.dcloud.yuxue.activity.my.UpdateInfoActivity;
import io.dcloud.yuxue.activity.newmy.NewNickActivity;
import io.dcloud.yuxue.bean.MyPersonalBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.fragment.MyZoneFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter implements Contract.BasePresenter {

    /**
     * Each constructor sets one of these four view fields and leaves the rest null; most callbacks
     * test for null to find the caller.
     */
    private MyZoneFragment myZoneFragment;
    private RxJavaDataImp rxJavaDataImp;
    private UpdateInfoActivity updateInfoActivity;
    private NewNickActivity newNickActivity;
    private AboutActivity aboutActivity;

    public MyPersonalPresenter(MyZoneFragment myZoneFragment) {
        this.myZoneFragment = myZoneFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(NewNickActivity newNickActivity) {
        this.newNickActivity = newNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Uploads one multipart part through uploadFile with the fixed first argument "1" and no
     * headers. The UploadFileBean goes to myZoneFragment if set, otherwise to updateInfoActivity,
     * so a presenter built for NewNickActivity or AboutActivity reaches no view.
     */
    public void UploadFile(MultipartBody.Part body) {

        rxJavaDataImp.uploadFile("1", body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // An IOException from reading the body is sent through onError, so the view that
                // would have got the bean gets onFaile instead.
                try {
                    String string = responseBody.string();
                    UploadFileBean uploadFileBean = new Gson().fromJson(string, UploadFileBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(uploadFileBean);
                    } else if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(uploadFileBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Posts only headers to u_list and passes the MyPersonalBean to myZoneFragment without a null
     * check, so it needs the MyZoneFragment constructor.
     */
    public void postCode(Map<String, Object> headers) {

        rxJavaDataImp.postDatas("https://api.school.example/blem/u_list", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    MyPersonalBean myPersonalBean = new Gson().fromJson(string, MyPersonalBean.class);
                    myZoneFragment.onScuess(myPersonalBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                myZoneFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Posts param to u_set and delivers a RegistBean. The else-if prefers myZoneFragment over
     * updateInfoActivity, while newNickActivity is checked on its own. With one field set per
     * constructor, the fragment, update-info and nickname presenters each get exactly one callback
     * and the about presenter gets none.
     */
    public void upload(Map<String, Object> headers, Map<String, Object> param) {

        rxJavaDataImp.postData("https://api.school.example/blem/u_set", headers, param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(registBean);
                    } else if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(registBean);
                    }
                    if (newNickActivity != null) {
                        newNickActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
                if (newNickActivity != null) {
                    newNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Checks the Android version entry with a plain GET and passes the UpdateBean to
     * myZoneFragment and aboutActivity, each on its own when non-null; the update-info and
     * nickname presenters get no callback.
     */
    public void update() {

        // This URL uses another host from the other requests, and no headers are sent.
        rxJavaDataImp.getData("https://dept.school.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String string = responseBody.string();
                    UpdateBean updateBean = new Gson().fromJson(string, UpdateBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(updateBean);
                    }
                    if (aboutActivity != null) {
                        aboutActivity.onScuess(updateBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged under the tag "errors", not "error" as elsewhere, so filter on both when
                // tracing failures.
                Log.i("errors", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                }
                if (aboutActivity != null) {
                    aboutActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
