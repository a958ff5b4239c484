/*
 * Lists the student's paid or unpaid orders page by page, using the paging list it extends. The
 * "state" argument picks both the row adapter and the server request, and only a NoPayOrderBean
 * reply is turned into rows.
 */
package io.dcloud.yuxue.fragment;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.widget.BaseAdapter;

import io.dcloud.yuxue.adapter.NoOrderListAdapter;
import io.dcloud.yuxue.adapter.OrderListAdapter;
import io.dcloud.yuxue.bean.NoPayOrderBean;
import io.dcloud.yuxue.bean.OrderInfo;
import io.dcloud.yuxue.presenter.MyPresenter.MyOrderPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The student's orders of one state, argument int "state": 1 paid, 0 unpaid. */
public class OrderFragment extends PageFragment<OrderInfo.DataBean> {
    /**
     * Reads the argument on every call, so it needs a "state" argument to be set (requireArguments
     * throws without one); any value other than 1 counts as unpaid.
     */
    private boolean paid() {
        return requireArguments().getInt("state") == 1;
    }

    @Override
    protected BaseAdapter adapter() {
        // Both adapters wrap the same inherited rows list, so show can refill it in place and then
        // notify the adapter.
        return paid() ? new OrderListAdapter(getContext(), rows) : new NoOrderListAdapter(getContext(), rows);
    }

    @Override
    protected void load(int page) {
        // The page number comes from the parent: 1 when the page is shown again, then one more for
        // each tap on 加载更多.
        if (paid()) {
            new MyOrderPresenter(this).pay(headmap(getContext()), page);
        } else {
            new MyOrderPresenter(this).noPay(headmap(getContext()), page);
        }
    }

    @Override
    public void onScuess(Object o) {
        // Answers of any other type are ignored; on err 0 the list and total go to show, which
        // replaces the rows on page 1 and appends otherwise.
        if (o instanceof NoPayOrderBean) {
            NoPayOrderBean bean = (NoPayOrderBean) o;
            if (bean.getErr() == 0) {
                show(bean.getData().getList(), bean.getData().getTotal());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }
}
