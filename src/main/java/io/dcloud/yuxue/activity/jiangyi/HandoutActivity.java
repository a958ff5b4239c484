/*
 * Pages a course's handouts into one growing list. load records the page it asks for, and onScuess
 * reads that field to decide whether to start over on page 1 or append; the 加载更多 footer requests
 * page + 1 and hides once the kept handouts reach the server's total. Subclasses supply the
 * presenter through newPresenter before the first load.
 */
package io.dcloud.yuxue.activity.jiangyi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.HandOutBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.JiangYiPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** A course's handouts (extra "sid"), 15 a page; 加载更多 adds the next page. */
public abstract class HandoutActivity extends BaseActivity {
    /**
     * Accumulates every page received since the last page-1 reply; the rows are rebuilt from it in
     * full each time.
     */
    protected final List<HandOutBean.DataBean.ListBean> handouts = new ArrayList<>();
    protected JiangYiPresenter presenter;
    protected ListView list;
    private Button more;
    /**
     * The last page asked for, set before its reply arrives, so onScuess sees the page it is
     * answering.
     */
    private int page;

    /** A presenter that reports to this screen. */
    abstract JiangYiPresenter newPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        more = new Button(this);
        more.setText("加载更多");
        more.setOnClickListener(v -> load(page + 1));
        list.addFooterView(more);
        // Must be set before load(1), which calls it.
        presenter = newPresenter();
        load(1);
    }

    /** Asks for a page; page 1 starts the list again. */
    protected void load(int page) {
        this.page = page;
        presenter.handouts(page, getIntent().getStringExtra("sid"), headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HandOutBean) {
            HandOutBean bean = (HandOutBean) o;
            if (bean.getErr() == 0) {
                // Page 1 replaces the list, so a reload after a delete does not repeat entries.
                if (page == 1) {
                    handouts.clear();
                }
                handouts.addAll(bean.getData().getList());
                List<String> rows = new ArrayList<>();
                for (HandOutBean.DataBean.ListBean handout : handouts) {
                    rows.add(handout.getName());
                }
                showRows(list, rows);
                TextView head = findViewById(R.id.list_head);
                head.setText("共" + bean.getData().getTotal() + "份讲义");
                head.setVisibility(View.VISIBLE);
                // E.g. total 40: after two pages of 15 the list holds 30 and the button stays;
                // once a reply brings it to 40 the button goes.
                more.setVisibility(handouts.size() < bean.getData().getTotal() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
