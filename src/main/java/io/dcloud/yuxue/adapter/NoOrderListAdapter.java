package io.dcloud.yuxue.adapter;

import android.content.Context;

import java.util.List;

import io.dcloud.yuxue.bean.OrderInfo;
import io.dcloud.yuxue.presenter.MyPresenter.MyOrderPresenter;

/** Unpaid orders: the rows of OrderListAdapter, told of the order through the unpaid adapter's presenter. */
public class NoOrderListAdapter extends OrderListAdapter {

    public NoOrderListAdapter(Context context, List<OrderInfo.DataBean> data) {
        super(context, data);
    }

    @Override
    MyOrderPresenter presenter() {
        return new MyOrderPresenter(this);
    }
}
