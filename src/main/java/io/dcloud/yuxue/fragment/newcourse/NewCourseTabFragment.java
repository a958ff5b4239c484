/*
 * Lists one project's lessons, for the project id in the "pid" argument, and opens the player on a
 * tap. The adapter hook keeps the lessons so that a tapped position can find its lesson.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAuditionPresenter;

/** A project's page of the course tab (argument "pid"): its lessons; a tap opens the player. */
public class NewCourseTabFragment extends CourseListFragment {
    private List<NewClassBean.DataBean> lessons;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Taps come only after adapter has assigned lessons, because the rows exist only from then
        // on.
        list.setOnItemClickListener((parent, v, position, id) -> NewSpeedPlayActivity.start(getContext(), lessons.get(position)));
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", getArguments().getInt("pid"));
        new NewAuditionPresenter(this).getListClass(headmap(getContext()), params);
    }

    @Override
    protected ListAdapter adapter(RegistBean bean) {
        // Kept in the same order as the rows, so the position of a tap is also the lesson's index.
        lessons = ((NewClassBean) bean).getData();
        List<String> rows = new ArrayList<>();
        for (NewClassBean.DataBean lesson : lessons) {
            rows.add(lesson.getName());
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
    }
}
