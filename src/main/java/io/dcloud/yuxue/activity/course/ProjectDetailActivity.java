/*
 * Lists the chapters of one course and opens a chapter's lessons. The course id read in onCreate
 * serves both the request and each tap, which passes it on with the chapter's n_id so
 * ProjectItemActivity can both collect the course and load that chapter.
 */
package io.dcloud.yuxue.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.CourseDetailBean;
import io.dcloud.yuxue.bean.TypeBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The chapters of the course "c_id"; a chapter opens its lessons. */
public class ProjectDetailActivity extends BaseActivity {
    private ListView list;
    /**
     * Filled from the reply in row order, so tap position i is chapters.get(i).
     */
    private List<TypeBean.InfoBean> chapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // A missing extra gives 0, which is still sent as c_id.
        int cid = getIntent().getIntExtra("c_id", 0);
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, v, i, id) -> startActivity(new Intent(this, ProjectItemActivity.class)
                .putExtra("c_id", cid).putExtra("n_id", chapters.get(i).getN_id())));
        Map<String, Object> params = new HashMap<>();
        params.put("c_id", cid);
        // course sends its second map as the header
        new ProjectMyPresenter(this).course(params, headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CourseDetailBean) {
            CourseDetailBean bean = (CourseDetailBean) o;
            if (bean.getErr() == 0) {
                chapters = bean.getData();
                List<String> rows = new ArrayList<>();
                for (TypeBean.InfoBean c : chapters) {
                    // Rows show only the chapter name; n_id stays in chapters for the tap.
                    rows.add(c.getN_name());
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
