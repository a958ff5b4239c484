/*
 * Lesson rows for the study history, whose play check goes through NewCourseHistoryPresenter
 * reporting to this adapter. Tap and answer handling is inherited from LessonAdapter.
 */
package io.dcloud.yuxue.adapter.newcourse;

import android.content.Context;

import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewCourseHistoryPresenter;

/** The rows of the study history. */
public class NewCourseHistoryTwoAdapter extends LessonAdapter {

    public NewCourseHistoryTwoAdapter(Context context, List<NewClassBean.DataBean> lessons) {
        super(context, lessons);
    }

    @Override
    void forbidden(Map<String, Object> headmap, Map<String, Object> params) {
        // The answer returns to the inherited onScuess, which reads the lesson stored at tap time.
        new NewCourseHistoryPresenter(this).forbidden(headmap, params);
    }
}
