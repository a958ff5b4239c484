/*
 * Lists the student's orders and cancels one after a confirm dialog. recodeCourse fills orders in
 * row order; cancelCourse answers with a RegistBean whose message is toasted and, on err 0, the
 * order list is asked for again so each row shows its current state.
 */
package io.dcloud.yuxue.activity.course;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RecodeCourseBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.RecodeCoursePresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** Purchase records: the student's orders; a tap cancels an unpaid one. */
public class RecodeActivity extends BaseActivity {
    private RecodeCoursePresenter presenter;
    /**
     * Row position i maps to orders.get(i).
     */
    private List<RecodeCourseBean.DataBean> orders;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        presenter = new RecodeCoursePresenter(this);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", orders.get(position).getOrder_id());
            new AlertDialog.Builder(this).setMessage("确定取消该订单？")
                    .setPositiveButton("确定", (dialog, which) -> presenter.cancelCourse(headmap(), params))
                    .setNegativeButton("取消", null).show();
        });
        presenter.recodeCourse(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RecodeCourseBean) {
            RecodeCourseBean bean = (RecodeCourseBean) o;
            if (bean.getErr() == 0) {
                orders = bean.getData();
                List<String> rows = new ArrayList<>();
                for (RecodeCourseBean.DataBean order : orders) {
                    // State 1 reads 已支付 and any other value 待支付; e.g. course 数学, price 99, state 0
                    // gives 数学  ¥99  待支付.
                    rows.add(order.getCourse() + "  ¥" + order.getPrice() + "  " + (order.getState() == 1 ? "已支付" : "待支付"));
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                presenter.recodeCourse(headmap());
            }
        }
    }
}
