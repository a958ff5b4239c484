/*
 * Sets the plain list layout, then lets the subclass's load send its request. A
 * NewCourseProlistBean answer fills the list with project names, and a failure toasts the server's
 * msg.
 */
package io.dcloud.yuxue.activity.newcourse;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.util.ToastUtil;

/** A list of projects (person/c_list). */
public abstract class ProjectListActivity extends BaseActivity {

    /** Asks for the projects. */
    abstract void load();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Called after setContentView, so the list view already exists by the time onScuess looks
        // it up.
        load();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewCourseProlistBean) {
            NewCourseProlistBean bean = (NewCourseProlistBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (NewCourseProlistBean.DataBean project : bean.getData()) {
                    rows.add(project.getName());
                }
                // The list is looked up per answer; other answer types are ignored.
                showRows(findViewById(R.id.list), rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
