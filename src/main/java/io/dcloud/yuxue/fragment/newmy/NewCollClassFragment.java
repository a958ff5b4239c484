/*
 * Collected-lessons page of the favourites. initData asks for the collected projects, and adapter
 * receives the parsed answer as a RegistBean and builds the list's adapter from it. The lessons of
 * every project are flattened into one list, in server order, for NewCourseCollQuesAdapter.
 */
package io.dcloud.yuxue.fragment.newmy;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.adapter.newcourse.NewCourseCollQuesAdapter;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewCollProBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.fragment.newcourse.CourseListFragment;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewTopicCollPresenter;

/** The favourites' page of collected lessons. */
public class NewCollClassFragment extends CourseListFragment {
    @Override
    protected void initData() {
        new NewTopicCollPresenter(this).collPro(headmap(getContext()));
    }

    @Override
    protected ListAdapter adapter(RegistBean bean) {
        List<NewClassBean.DataBean> lessons = new ArrayList<>();
        // The cast expects the collPro answer. Projects with 2 and 3 lessons give one list of 5,
        // and the grouping by project is dropped.
        for (NewCollProBean.DataBean project : ((NewCollProBean) bean).getData()) {
            lessons.addAll(project.getList());
        }
        return new NewCourseCollQuesAdapter(getContext(), lessons);
    }
}
