package io.dcloud.yuxue.fragment.newlivestreaming;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import java.util.HashMap;

import io.dcloud.yuxue.fragment.newliveopen.LiveListFragment;
import io.dcloud.yuxue.presenter.NewPresenter.NewLivePresenter;

/** 按时间回放: the student's past lessons, class lives and open classes together, newest first. */
public class NewPlaybackTimeFragment extends LiveListFragment {
    @Override
    protected void initData() {
        NewLivePresenter newLivePresenter = new NewLivePresenter(this);
        newLivePresenter.LivePlayBackTime(headmap(getContext()), new HashMap<>());
        newLivePresenter.LiveLookBack(headmap(getContext()), new HashMap<>());
    }
}
