/*
 * Shows the study record's history of lessons listened to, using the one-list page it extends.
 * initData sends the history request with empty parameters, and an answer with err 0 is cast to
 * NewCourseHistoryBean and handed to its adapter.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.widget.ListAdapter;

import java.util.HashMap;

import io.dcloud.yuxue.adapter.newcourse.NewCourseHistoryTwoAdapter;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseHistoryBean;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewCourseHistoryPresenter;

/** The study record's history page: the lessons listened to, newest first. */
public class NewCourseHistoryFragment extends CourseListFragment {
    @Override
    protected void initData() {
        new NewCourseHistoryPresenter(this).history(headmap(getContext()), new HashMap<>());
    }

    @Override
    protected ListAdapter adapter(RegistBean bean) {
        // The cast relies on the history request answering with a NewCourseHistoryBean.
        return new NewCourseHistoryTwoAdapter(getContext(), ((NewCourseHistoryBean) bean).getData());
    }
}
