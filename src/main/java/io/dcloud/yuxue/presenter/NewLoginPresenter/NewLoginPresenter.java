/*
 * Runs the sign-in, registration, password and interest requests through RxJavaDataImp and reports
 * each reply to whichever screen, fragment or adapter built the presenter. Each constructor stores
 * one caller in its own field and makes a new RxJavaDataImp, so at most one caller field is
 * non-null per instance. The else-if chains in every callback pick that caller; if the caller has
 * no branch in a given method, the result is logged and dropped. Most requests read the body as
 * text, log it, skip empty text, map it with Gson to a bean and call onScuess. Read failures are
 * passed to onError, which hands the message to onFaile.
 */
package io.dcloud.yuxue.presenter.NewLoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.yuxue.activity.newlogin.NewInterestedActivity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.activity.newlogin.NewPwsForgetActivity;
import io.dcloud.yuxue.activity.newlogin.NewRegistActivity;
import io.dcloud.yuxue.activity.newmy.NewUpdatePwsActivity;
import io.dcloud.yuxue.adapter.newcourse.NewAllDetailAdapter;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewInterestBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newcourse.HasRegistBean;
import io.dcloud.yuxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewLiveFragment;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Holds no request state between calls; each method builds a new anonymous Observer, so calls can
 * overlap.
 */
public class NewLoginPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Every caller field is private and set only by its own constructor, so an instance talks to
     * one caller for its whole life.
     */
    private NewLoginActivity mLoginActivity;
    private NewRegistActivity newRegistActivity;
    private NewPwsForgetActivity newPwsForgetActivity;
    private NewUpdatePwsActivity newUpdatePwsActivity;
    private NewInterestedActivity newInterestedActivity;
    private NewAuditionAllProjectActivity newAllProjectActivity;
    private MainActivity mainActivity;
    private NewAllDetailAdapter newAllDetailAdapter;
    private NewCourseFragment newCourseFragment;
    private NewLiveFragment newLiveFragment;


    /**
     * Each constructor follows the same pattern: store the one caller and create the data layer.
     */
    public NewLoginPresenter(NewLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewLiveFragment newLiveFragment) {
        this.newLiveFragment = newLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewAllDetailAdapter newAllDetailAdapter) {
        this.newAllDetailAdapter = newAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(NewAuditionAllProjectActivity newAllProjectActivity) {
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewUpdatePwsActivity newUpdatePwsActivity) {
        this.newUpdatePwsActivity = newUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewPwsForgetActivity newPwsForgetActivity) {
        this.newPwsForgetActivity = newPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewLoginPresenter(NewInterestedActivity newInterestedActivity) {
        this.newInterestedActivity = newInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public NewLoginPresenter(NewRegistActivity newRegistActivity) {
        this.newRegistActivity = newRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }



    @Override
    public void start() {

    }

    /**
     * Sends the header map to the est_add endpoint; the reply is parsed but reaches no caller.
     */
    public void estAdd(Map<String, Object> head) {
        rxJavaDataImp.getDatas("https://api.school-portal.example/newclass/est_add", head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    // This log message reads "consecutive lecture days" and marks this response
                    // apart from the others in logcat.
                    Log.e("tag", "onNext:连续听课天数 "+s );

                    // Gson returns null for empty text, and the bean is held only in this local
                    // variable.
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                } catch (IOException e) {
                    // Read failures here are only printed, not passed to onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // No caller is told of errors; the failure shows only in the log.
                Log.i("error", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Fetches the student info as a NewLoginBean for the main screen, the course fragment or the
     * live fragment.
     */
    public void stuInfo(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.school-portal.example/person/stu_info", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        // The result is discarded; a malformed body makes fastjson throw a runtime
                        // exception that the IOException catch does not handle.
                        JSONObject.parseObject(s);
                        NewLoginBean loginBean = new Gson().fromJson(s, NewLoginBean.class);
                        // With one caller per instance, the order of these checks decides nothing;
                        // a presenter built for any other caller drops the reply.
                        if (mainActivity!=null) {
                            mainActivity.onScuess(loginBean);
                        }else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(loginBean);
                        }else if (newLiveFragment != null) {
                            newLiveFragment.onScuess(loginBean);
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
                // Errors follow the same three callers as onNext.
                if (mainActivity!=null) {
                    mainActivity.onFaile(e.getMessage());
                }else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }else if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 登录
     */
    public void starts(Map<String, Object> params) {
        // Login passes a single map to the two-argument getData overload; the same NewLoginBean
        // reply serves login, registration and password reset.
        rxJavaDataImp.getData("https://api.school-portal.example/loginnew/login", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {

                        // Parsed with fastjson only to read err, msg and data; the bean passed on
                        // comes from Gson below.
                        JSONObject object = JSONObject.parseObject(s);
                        // Unboxing the raw value needs err to be present and parsed as an Integer;
                        // a missing key throws NullPointerException, and a string throws
                        // ClassCastException, neither caught here.
                        int err=   (int) object.get("err");
                        String msg= (String) object.get("msg");
                        Object data=  object.get("data");
                        NewLoginBean loginBean = new Gson().fromJson(s, NewLoginBean.class);

                        // Registration is checked first here, but login is checked first in
                        // onError; since one field is set, both chains reach the same caller.
                        if (newRegistActivity!=null) {
                            newRegistActivity.onScuess(loginBean);
                        }else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(loginBean);
                        }else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(loginBean);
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
                // Only these three callers are told of failures, matching the three in onNext.
                if (mLoginActivity!=null) {
                    mLoginActivity.onFaile(e.getMessage());
                }else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes no arguments and uses the URL-only getData overload, so no header or params map is
     * sent.
     */
    public void intest() {
        rxJavaDataImp.getData("https://api.school-portal.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        // Goes straight to Gson without the fastjson parse the other methods use,
                        // so malformed text fails inside Gson instead.
                        NewInterestBean newInterestBean = new Gson().fromJson(s, NewInterestBean.class);
                        // Only the interest screen and the all-project screen receive the list;
                        // other callers get nothing.
                        if (newInterestedActivity!=null) {
                           newInterestedActivity.onScuess(newInterestBean);
                        }else if (newAllProjectActivity != null) {
                            newAllProjectActivity.onScuess(newInterestBean);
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
                // The registration and reset screens in this chain have no branch in onNext, so
                // for them only failures are reported.
                if (newInterestedActivity!=null) {
                    newInterestedActivity.onFaile(e.getMessage());
                }else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the chosen ids in intestsMap with the header map; the RegistBean reply goes to the
     * interest screen or the course detail adapter.
     */
    public void up_like_pid(Map<String, Object> head, Map<String, Object> intestsMap) {
        rxJavaDataImp.getData("https://api.school-portal.example/person/up_like_pid", head,intestsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                        // The adapter can build this presenter too, so a list row can report back
                        // through onScuess.
                        if (newInterestedActivity != null) {
                            newInterestedActivity.onScuess(registBean);
                        }else if (newAllDetailAdapter != null) {
                            newAllDetailAdapter.onScuess(registBean);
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
                // Errors reach the same two callers as onNext, plus the registration and reset
                // screens.
                if (newInterestedActivity!=null) {
                    newInterestedActivity.onFaile(e.getMessage());
                }else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllDetailAdapter != null) {
                    newAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends the phone map to forget_pass; the reply goes to the registration, reset or
     * update-password screen.
     */
    public void forgetPws(Map<String, Object> phone) {
        rxJavaDataImp.getData("https://api.school-portal.example/loginnew/forget_pass", phone, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                        // The update-password check below is a separate if, not part of this
                        // chain, but with one caller per instance at most one onScuess runs.
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(registBean);
                        }else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(registBean);
                        }
                       if (newUpdatePwsActivity != null) {
                            newUpdatePwsActivity.onScuess(registBean);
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
                // Here the update-password screen is the last of the three; it is reached only
                // when the other two fields are null, which always holds for a presenter built
                // from that screen.
                if (newRegistActivity!=null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newUpdatePwsActivity != null) {
                    newUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends the params map to the sms endpoint and parses the reply as a RegistBean.
     */
    public void getVerf(Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.school-portal.example/login/sms", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                        // Only the registration screen receives the reply; for a reset-screen
                        // presenter the branch below does nothing, so that reply is logged only.
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(registBean);
                        }else if (newPwsForgetActivity != null) {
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
                // Unlike onNext, the reset screen is told of failures here.
                if (newPwsForgetActivity!=null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Checks the phone in params against ck_phone and sends a HasRegistBean to the registration,
     * reset or login screen.
     */
    public void isRegist(Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.school-portal.example/loginnew/ck_phone", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: "+s );
                    if (!TextUtils.isEmpty(s)) {
                        // Gson maps any JSON object to the bean; fields missing from the reply
                        // keep their Java defaults.
                        HasRegistBean hasRegistBean = new Gson().fromJson(s, HasRegistBean.class);
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(hasRegistBean);
                        }else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(hasRegistBean);
                        }else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(hasRegistBean);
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
                // Errors go to the same three screens as onNext, with the reset screen checked
                // first.
                if (newPwsForgetActivity!=null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
