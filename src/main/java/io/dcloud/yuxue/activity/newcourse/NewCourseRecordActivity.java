/*
 * Sets up two pages, history then track, and separately asks analyse for the study totals, which
 * fill the duration text. This activity handles only that duration answer; the pages get nothing
 * from it.
 */
package io.dcloud.yuxue.activity.newcourse;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import io.dcloud.yuxue.adapter.PagesAdapter;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newcourse.NewCourseDurationBean;
import io.dcloud.yuxue.fragment.newcourse.NewCourseHistoryFragment;
import io.dcloud.yuxue.fragment.newcourse.NewCourseTrackFragment;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAuditionPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The study record: time studied, and the pages 历史 (history) and 轨迹 (track). */
public class NewCourseRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record);
        ViewPager pager = findViewById(R.id.record_pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager(),
                new Fragment[]{new NewCourseHistoryFragment(), new NewCourseTrackFragment()}, "历史", "轨迹"));
        // Sent with the header map only.
        new NewAuditionPresenter(this).analyse(headmap());
    }

    @Override
    public void onScuess(Object o) {
        // Other answer types are ignored.
        if (o instanceof NewCourseDurationBean) {
            NewCourseDurationBean bean = (NewCourseDurationBean) o;
            if (bean.getErr() == 0) {
                TextView duration = findViewById(R.id.record_duration);
                // Minutes 90 and lessons 3 read 已学习90分钟，共3节课.
                duration.setText("已学习" + bean.getData().getMinutes() + "分钟，共" + bean.getData().getLessons() + "节课");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
