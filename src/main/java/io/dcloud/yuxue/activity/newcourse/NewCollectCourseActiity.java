/*
 * Reloads the collected projects each time the screen comes to the front, shows each project as
 * its name and lesson count, and opens the lesson list for a tapped row. The tap listener reads
 * projects, which holds the latest answer's list in the same order as the rows.
 */
package io.dcloud.yuxue.activity.newcourse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newbean.NewCollProBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewTopicCollPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** Collected courses: the projects with collected lessons; a row opens its lessons. */
public class NewCollectCourseActiity extends BaseActivity {
    private List<NewCollProBean.DataBean> projects;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, NewCollectCourseListActivity.class).putExtra("pid", projects.get(position).getPid())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so counts changed on the lesson screen show on
        // return.
        new NewTopicCollPresenter(this).collPro(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewCollProBean) {
            NewCollProBean bean = (NewCollProBean) o;
            if (bean.getErr() == 0) {
                projects = bean.getData();
                List<String> rows = new ArrayList<>();
                for (NewCollProBean.DataBean project : projects) {
                    // A project named P with 3 collected lessons shows as P（3节）.
                    rows.add(project.getName() + "（" + project.getList().size() + "节）");
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
