package io.dcloud.yuxue.fragment.newlivestreaming;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import io.dcloud.yuxue.fragment.newliveopen.LiveListFragment;
import io.dcloud.yuxue.presenter.NewPresenter.NewLivePresenter;

/** 按课程回放: each of the student's courses with its past lessons. */
public class NewPlaybackCourseFragment extends LiveListFragment {
    @Override
    protected void initData() {
        new NewLivePresenter(this).livePlayBackCourse(headmap(getContext()));
    }
}
