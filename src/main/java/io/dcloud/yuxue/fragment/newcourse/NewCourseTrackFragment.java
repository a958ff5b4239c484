/*
 * Shows the study record's track: one text row per day studied with its lesson count. The rows are
 * built from the NewCourseTrackBean answer to a request that has empty parameters.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseTrackBean;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewCourseHistoryPresenter;

/** The study record's track page: the days studied and their lessons. */
public class NewCourseTrackFragment extends CourseListFragment {
    @Override
    protected void initData() {
        new NewCourseHistoryPresenter(this).track(headmap(getContext()), new HashMap<>());
    }

    @Override
    protected ListAdapter adapter(RegistBean bean) {
        List<String> rows = new ArrayList<>();
        for (NewCourseTrackBean.DataBean day : ((NewCourseTrackBean) bean).getData()) {
            // For example, a day with num 3 gives a row of the day's value, two spaces and 学习3节课.
            rows.add(day.getDay() + "  学习" + day.getNum() + "节课");
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
    }
}
