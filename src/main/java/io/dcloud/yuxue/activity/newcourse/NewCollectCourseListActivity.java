/*
 * Asks once for the collected lessons of the project whose pid came in the intent and fills the
 * list with NewCollectCourseListAdapter; a failed answer toasts the server's msg.
 */
package io.dcloud.yuxue.activity.newcourse;

import android.os.Bundle;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.newcourse.NewCollectCourseListAdapter;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newbean.NewCollListBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewTopicCollPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The collected lessons of a project (extra "pid"), each with a remove button. */
public class NewCollectCourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Map<String, Object> params = new HashMap<>();
        // A missing extra sends pid 0.
        params.put("pid", getIntent().getIntExtra("pid", 0));
        new NewTopicCollPresenter(this).co_list(headmap(), params);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewCollListBean) {
            NewCollListBean bean = (NewCollListBean) o;
            if (bean.getErr() == 0) {
                // The list is looked up when the answer arrives, so no field is kept for it.
                ListView list = findViewById(R.id.list);
                // The adapter gets this activity and the lesson list as returned.
                list.setAdapter(new NewCollectCourseListAdapter(this, bean.getData()));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
