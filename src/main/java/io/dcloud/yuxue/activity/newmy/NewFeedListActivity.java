/*
 * Loads the sent feedback once, in onCreate, and shows each item as a row. An error answer shows
 * the server's message instead.
 */
package io.dcloud.yuxue.activity.newmy;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.NewFeedListBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewFeedPresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** 反馈记录: the feedback the student has sent. */
public class NewFeedListActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        // The presenter is not kept, because its only job is the one fetch, whose answer comes
        // back through onScuess.
        new NewFeedPresenter(this).getFeed(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewFeedListBean) {
            NewFeedListBean bean = (NewFeedListBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (NewFeedListBean.DataBean feed : bean.getData()) {
                    // Each row is DateUtil.getYear of the item's at value, two spaces, then the
                    // content.
                    rows.add(DateUtil.getYear(feed.getAt()) + "  " + feed.getContent());
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
