/*
 * Fetches order lists and one order's details over POST, parses each JSON reply with Gson and
 * hands the bean to whichever view built the presenter. pay and noPay page through order_list with
 * the same count and differ only in the state value, and both report to orderFragment. noPayDetail
 * posts a caller-built map to order/info and reports to whichever adapter or activity field is
 * set. Every request's Disposable goes into one CompositeDisposable that is made when first
 * needed, which stop() clears and drops, so a later request starts a new container.
 */
package io.dcloud.yuxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.my.OrderDetailActivity;
import io.dcloud.yuxue.adapter.NoOrderListAdapter;
import io.dcloud.yuxue.adapter.OrderListAdapter;
import io.dcloud.yuxue.bean.NoPayOrderBean;
import io.dcloud.yuxue.bean.OrderInfo;
import io.dcloud.yuxue.fragment.OrderFragment;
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
 * Presenter for order lists and order details. Each constructor sets exactly one view field, so
 * the callbacks check which one is non-null before calling it (pay and noPay do not).
 */
public class MyOrderPresenter implements Contract.BasePresenter {

    private OrderFragment orderFragment;
    private RxJavaDataImp rxJavaDataImp;
    private OrderDetailActivity orderDetailActivity;
    private NoOrderListAdapter noOrderListAdapter;
    private OrderListAdapter orderListAdapter;
    private Disposable disposable;
    /**
     * A fresh HashMap is assigned on each pay or noPay call, so a map already handed to postData
     * is not changed by a later call; noPayDetail uses its own param argument instead.
     */
    private Map<String, Object> paramp;
    /**
     * Sent unchanged with every list request while only page varies, so page 1 and page 2 each go
     * out with count 6.
     */
    int count = 6;

    /**
     * Use this constructor for noPayDetail only; pay and noPay call orderFragment, which stays
     * null here.
     */
    public MyOrderPresenter(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyOrderPresenter(NoOrderListAdapter noOrderListAdapter) {
        this.noOrderListAdapter = noOrderListAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyOrderPresenter(OrderListAdapter orderListAdapter) {
        this.orderListAdapter = orderListAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The only constructor that sets orderFragment, so pay and noPay need it; noPayDetail then
     * reaches no view, since all three of its targets stay null.
     */
    public MyOrderPresenter(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Requests the orders with state "1" for the given page and parses the reply into the same
     * NoPayOrderBean type that noPay uses, so the fragment gets one callback type for both lists.
     */
    public void pay(Map<String, Object> headers, int page) {

        paramp = new HashMap<>();
        paramp.put("count", count);
        paramp.put("page", page);
        paramp.put("state", "1");

        rxJavaDataImp.postData("https://api.school.example/order/order_list", headers, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is made on first subscribe rather than in a constructor, because
                // stop() sets it to null and the next request must still have somewhere to
                // register.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Reading the body can throw IOException; it is sent to onError so the fragment's
                // onFaile sees a read failure the same way as a network failure.
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    NoPayOrderBean noPayOrderBean = new Gson().fromJson(string, NoPayOrderBean.class);
                    orderFragment.onScuess(noPayOrderBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, in which case the fragment receives null and the log
                // shows "null" before the marker.
                Log.i("error", e.getMessage() + "==========");
                orderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same request as pay with state "0"; for example noPay(headers, 2) posts count=6, page=2,
     * state="0".
     */
    public void noPay(Map<String, Object> headers, int page) {

        paramp = new HashMap<>();
        paramp.put("count", count);
        paramp.put("page", page);
        paramp.put("state", "0");

        rxJavaDataImp.postData("https://api.school.example/order/order_list", headers, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // One container holds every request, so stop() cancels all of them.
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
                    Log.e("tag", "onNext: " + string);
                    NoPayOrderBean noPayOrderBean = new Gson().fromJson(string, NoPayOrderBean.class);
                    orderFragment.onScuess(noPayOrderBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                orderFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private CompositeDisposable mCompositeDisposable;

    /**
     * param goes to postData as given, so the caller chooses its keys. The OrderInfo goes to every
     * non-null view field, which, with one field set per constructor, means at most one receiver.
     */
    public void noPayDetail(Map<String, Object> headers, Map<String, Object> param) {

        rxJavaDataImp.postData("https://api.school.example/order/info", headers, param, new Observer<ResponseBody>() {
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
                    OrderInfo orderInfo = new Gson().fromJson(string, OrderInfo.class);
                    if (noOrderListAdapter != null) {
                        noOrderListAdapter.onScuess(orderInfo);
                    }
                    if (orderDetailActivity != null)
                        orderDetailActivity.onScuess(orderInfo);
                    if (orderListAdapter != null) {
                        orderListAdapter.onScuess(orderInfo);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (noOrderListAdapter != null) {
                    noOrderListAdapter.onFaile(e.getMessage());
                }
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                }
                if (orderListAdapter != null) {
                    orderListAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Cancels the requests kept in mCompositeDisposable and drops the container. It is safe to call
     * twice, because the second call sees null.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every request added so far but leaves the container usable;
            // dropping it as well means the next onSubscribe builds a new one.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
