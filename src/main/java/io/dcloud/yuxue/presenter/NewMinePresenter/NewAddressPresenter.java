/*
 * Presenter for the address screens: it fetches the address list, and it adds, updates and deletes
 * addresses through RxJavaDataImp, turning each JSON reply into a bean for the view. The view
 * passed to the constructor is the only one set. Each callback checks its own view field for null,
 * so replies reach only the screen that built the presenter. The list reply goes to
 * MyAddressActivity as a NewAddressListBean. Add, update and delete replies all go to
 * EditAddressActivity as a RegistBean. Read or network failures reach the view's onFaile with the
 * exception message.
 */
package io.dcloud.yuxue.presenter.NewMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newlogin.NewInterestedActivity;
import io.dcloud.yuxue.activity.newlogin.NewRegistActivity;
import io.dcloud.yuxue.activity.newmy.EditAddressActivity;
import io.dcloud.yuxue.activity.newmy.MyAddressActivity;
import io.dcloud.yuxue.bean.NewAddressListBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * A presenter built for MyAddressActivity gets callbacks only from getAddress. One built for
 * EditAddressActivity gets callbacks only from the add, update and delete calls. One built for
 * either login activity gets no callbacks from any method here.
 */
public class NewAddressPresenter implements Contract.BasePresenter {


    /**
     * Each constructor assigns exactly one of the four view fields and leaves the rest null; the
     * null checks in the observers depend on this.
     */
    private NewInterestedActivity newInterestedActivity;
    /**
     * Every constructor makes its own RxJavaDataImp, so it is never null when a request method
     * runs.
     */
    private RxJavaDataImp rxJavaDataImp;
    private NewRegistActivity newRegistActivity;
    private EditAddressActivity editAddressActivity;
    private MyAddressActivity myAddressActivity;

    /**
     * Builds the presenter that serves the address list screen; getAddress reports to this view.
     */
    public NewAddressPresenter(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAddressPresenter(NewInterestedActivity newInterestedActivity) {
        this.newInterestedActivity = newInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewAddressPresenter(NewRegistActivity newRegistActivity) {
        this.newRegistActivity = newRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Passes the query map to RxJavaDataImp.getDatas with the address-list endpoint; the anonymous
     * observer receives the raw body and hands the parsed list to the view.
     */
    public void getAddress(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.example/person/my_address", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory and can throw IOException; an
                    // OkHttp body can be read only once.
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + string);
                    // An empty or null body is skipped, so the view gets neither onScuess nor
                    // onFaile for it.
                    if (!TextUtils.isEmpty(string)) {
                        NewAddressListBean newAddressListBean = new Gson().fromJson(string, NewAddressListBean.class);
                        if (myAddressActivity != null) {
                            myAddressActivity.onScuess(newAddressListBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends read failures down the same onError path as request errors, so the
                    // view sees one failure callback for both.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the exception has no message, the log line reads "null==========" and onFaile
                // receives null.
                Log.i("error", e.getMessage() + "==========");
                if (myAddressActivity != null) {
                    myAddressActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends both maps (mapSg, then map) to RxJavaDataImp.getData with the add endpoint; the reply
     * is parsed as a RegistBean for the edit screen.
     */
    public void addAddress(Map<String, Object> mapSg, Map<String, Object> map) {

        rxJavaDataImp.getData("https://api.example/person/add_address", mapSg, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (editAddressActivity != null) {
                            // Add, update and delete all call this same onScuess with a
                            // RegistBean, so the callback itself does not say which request
                            // answered.
                            editAddressActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null) {
                    editAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as addAddress, aimed at the update endpoint: both maps go to getData, and an empty
     * body is ignored.
     */
    public void updateAddress(Map<String, Object> mapSg, Map<String, Object> map) {

        rxJavaDataImp.getData("https://api.example/person/update_address", mapSg, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (editAddressActivity != null) {
                            editAddressActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null) {
                    editAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as addAddress, aimed at the delete endpoint; both success and failure go to
     * editAddressActivity.
     */
    public void deleteAddress(Map<String, Object> mapSg, Map<String, Object> map) {

        rxJavaDataImp.getData("https://api.example/person/del_address", mapSg, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (editAddressActivity != null) {
                            editAddressActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null) {
                    editAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter; it does nothing here, so no call to it is needed before
     * the request methods.
     */
    @Override
    public void start() {

    }
}
