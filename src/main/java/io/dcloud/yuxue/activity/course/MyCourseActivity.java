/*
 * Lists the student's listening records and deletes one after a confirm dialog. listenerCourse
 * fills records in row order; deletelisten answers with a RegistBean whose message is toasted and
 * which, on err 0, makes the screen ask for the list again so the deleted row goes away.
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
import io.dcloud.yuxue.bean.ListenerCourseBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.CourseActivityPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** My courses: the student's listening records; a tap deletes one. */
public class MyCourseActivity extends BaseActivity {
    private CourseActivityPresenter presenter;
    /**
     * Position i of the list view maps to records.get(i), as the rows are built from it in order.
     */
    private List<NewClassBean.DataBean> records;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        presenter = new CourseActivityPresenter(this);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> params = new HashMap<>();
            // The id is read when the row is tapped, before the dialog shows, so the confirm
            // button sends the record that was tapped.
            params.put("r_id", records.get(position).getR_id());
            new AlertDialog.Builder(this).setMessage("确定删除该听课记录？")
                    .setPositiveButton("确定", (dialog, which) -> presenter.deletelisten(params, headmap()))
                    .setNegativeButton("取消", null).show();
        });
        presenter.listenerCourse(new HashMap<>(), headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ListenerCourseBean) {
            ListenerCourseBean bean = (ListenerCourseBean) o;
            if (bean.getErr() == 0) {
                records = bean.getData();
                List<String> rows = new ArrayList<>();
                for (NewClassBean.DataBean record : records) {
                    rows.add(record.getName());
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                presenter.listenerCourse(new HashMap<>(), headmap());
            }
        }
    }
}
