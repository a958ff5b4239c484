package io.dcloud.yuxue.activity.jiangyi;

import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.JiangYiPresenter;

/** The handouts of the course tab's player. */
public class NewJiangYiActivity extends HandoutActivity {

    @Override
    JiangYiPresenter newPresenter() {
        return new JiangYiPresenter(this);
    }
}
