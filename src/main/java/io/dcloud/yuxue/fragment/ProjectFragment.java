/*
 * Shows the courses of the student's exam projects and how many days in a row they have studied,
 * and opens a course's chapter page on tap. initData sends two requests that share one header map.
 * Their answers may come back in either order, and onScuess tells them apart by type: CourseBean
 * fills the list and CourseTimeBean fills the day count. The course list is kept so that a tapped
 * row can be matched to its course.
 */
package io.dcloud.yuxue.fragment;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.CollectionQuestionActivity;
import io.dcloud.yuxue.activity.course.ProjectDetailActivity;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.CourseBean;
import io.dcloud.yuxue.bean.CourseTimeBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 考试项目: the courses of the student's projects and the study time; a course opens its chapters. */
public class ProjectFragment extends BaseFragment implements Contract.BaseView {
    private TextView time;
    private ListView list;
    /**
     * Null until the first CourseBean answer with err 0; rows only exist once it is set, so item
     * clicks can index into it.
     */
    private List<CourseBean.DataBean> courses;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initView(View view) {
        time = view.findViewById(R.id.project_time);
        list = view.findViewById(R.id.list);
        // The row position is used directly as an index into courses, which holds because the rows
        // are built from courses in the same order.
        list.setOnItemClickListener((parent, v, i, id) -> startActivity(new Intent(getContext(), ProjectDetailActivity.class)
                .putExtra("c_id", courses.get(i).getC_id())));
        view.findViewById(R.id.project_coll).setOnClickListener(v -> goTo(CollectionQuestionActivity.class));
    }

    @Override
    protected void initData() {
        Map<String, Object> headmap = headmap(getContext());
        ProjectMyPresenter presenter = new ProjectMyPresenter(this);
        // The course request sends no parameters of its own, only the headers.
        presenter.courseCid(new HashMap<>(), headmap);
        presenter.getTime(headmap);
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof CourseBean) {
            CourseBean bean = (CourseBean) o;
            if (bean.getErr() == 0) {
                // The list is replaced, not appended to, so a repeated answer leaves no duplicate
                // rows.
                courses = bean.getData();
                List<String> rows = new ArrayList<>();
                for (CourseBean.DataBean c : courses) {
                    rows.add(c.getC_name());
                }
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof CourseTimeBean) {
            CourseTimeBean bean = (CourseTimeBean) o;
            if (bean.getErr() == 0) {
                // For example, days 5 shows 已连续学习5天.
                time.setText("已连续学习" + bean.getData().getDays() + "天");
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Unlike the paging list, a null error is passed straight to the toast.
        ToastUtil.showText(getContext(), error);
    }
}
