/*
 * Shows orders in a ListView as one text row each, with course and price, and acts as the view its
 * own presenter reports to. A tap sends the order's id through MyOrderPresenter.noPayDetail along
 * with the stored token header. An answer with err 0 opens OrderDetailActivity for the returned
 * id, and any other answer is shown as a toast. presenter() is the hook a subclass overrides to
 * choose the presenter that is built.
 */
package io.dcloud.yuxue.adapter;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.my.OrderDetailActivity;
import io.dcloud.yuxue.bean.OrderInfo;
import io.dcloud.yuxue.fragment.PageFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.MyPresenter.MyOrderPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** Paid orders, one row each; a tap asks for the order (order/info) and opens its detail. */
public class OrderListAdapter extends BaseAdapter implements Contract.BaseView {
    private final Context context;
    private final List<OrderInfo.DataBean> data;

    public OrderListAdapter(Context context, List<OrderInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /** A presenter that reports to this adapter. */
    MyOrderPresenter presenter() {
        // Called on every tap, so each request gets a new presenter bound to this adapter.
        return new MyOrderPresenter(this);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView offers one; the root of item_text must be a
        // TextView for this cast to hold.
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
        OrderInfo.DataBean order = data.get(position);
        text.setText(order.getCourse() + "  ¥" + order.getPrice());
        text.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", order.getOrder_id());
            // Nothing comes back here; the answer arrives later in onScuess or onFaile.
            presenter().noPayDetail(headmap(context), map);
        });
        return text;
    }

    @Override
    public void onScuess(Object o) {
        // Answers of any other type are ignored.
        if (o instanceof OrderInfo) {
            OrderInfo info = (OrderInfo) o;
            // err 0 marks success, and the id passed to the detail screen comes from the answer
            // rather than from the tapped row.
            if (info.getErr() == 0) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", info.getData().getOrder_id());
                context.startActivity(intent);
            } else {
                ToastUtil.showText(context, info.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // A null error falls back to a fixed message.
        ToastUtil.showText(context, error == null ? "网络不可用,请检查网络" : error);
    }
}
