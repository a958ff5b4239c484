/*
 * Plugs a plain AddLiCoursePresenter and JiangYiActivity, as the handouts screen, into
 * PlayActivity, which does everything else.
 */
package io.dcloud.yuxue.activity.video;

import io.dcloud.yuxue.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;

/** The older player. */
public class SpeedPlayActivity extends PlayActivity {

    @Override
    AddLiCoursePresenter newPresenter() {
        return new AddLiCoursePresenter(this);
    }

    @Override
    Class<?> handouts() {
        return JiangYiActivity.class;
    }
}
