/*
 * Loads every project with intest, which takes no header map, and hands the answer's list straight
 * to NewAllDetailAdapter, which draws the rows. Only NewInterestBean answers are handled; others
 * are ignored.
 */
package io.dcloud.yuxue.activity.newcourse;

import android.os.Bundle;
import android.widget.ListView;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.newcourse.NewAllDetailAdapter;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newbean.NewInterestBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** All projects to audition, each row with its 关注 button (NewAllDetailAdapter). */
public class NewAuditionAllProjectActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        new NewLoginPresenter(this).intest();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewInterestBean) {
            NewInterestBean bean = (NewInterestBean) o;
            if (bean.getErr() == 0) {
                // The adapter gets this activity and the raw data list; nothing is kept here
                // afterwards, so the rows' actions live in the adapter.
                list.setAdapter(new NewAllDetailAdapter(this, bean.getData()));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
