/*
 * Fetches one order by the id from the intent and lists four labelled rows for it: course, price,
 * paid state and time, with the time formatted by DateUtil.getYear.
 */
package io.dcloud.yuxue.activity.my;

import android.os.Bundle;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.OrderInfo;
import io.dcloud.yuxue.presenter.MyPresenter.MyOrderPresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** One order (extra int "order_id"): course, price, state and time. */
public class OrderDetailActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("订单详情");
        list = findViewById(R.id.list);
        Map<String, Object> map = new HashMap<>();
        // Without the extra, the id sent is 0.
        map.put("order_id", getIntent().getIntExtra("order_id", 0));
        // noPayDetail is the request used here for every order, whatever its state.
        new MyOrderPresenter(this).noPayDetail(headmap(), map);
    }

    @Override
    public void onScuess(Object o) {
        // Only OrderInfo answers are handled.
        if (o instanceof OrderInfo) {
            OrderInfo info = (OrderInfo) o;
            if (info.getErr() == 0) {
                OrderInfo.DataBean order = info.getData();
                // Any state other than 1 reads as 待支付; a price of 99 shows as 价格：¥99.
                showRows(list, Arrays.asList("课程：" + order.getCourse(), "价格：¥" + order.getPrice(),
                        "状态：" + (order.getState() == 1 ? "已支付" : "待支付"), "时间：" + DateUtil.getYear(order.getAt())));
            } else {
                ToastUtil.showText(this, info.getMsg());
            }
        }
    }
}
