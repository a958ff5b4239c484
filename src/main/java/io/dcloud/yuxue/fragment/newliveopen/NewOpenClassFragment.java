/*
 * Open-class page. initData creates the presenter and asks for the student's projects, and each
 * spinner choice in LiveListFragment calls load for that project's open lessons. The presenter is
 * kept in a field so load reuses it.
 */
package io.dcloud.yuxue.fragment.newliveopen;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.presenter.NewPresenter.NewLivePresenter;

/** 公开课: the open lessons of the project the student chooses. */
public class NewOpenClassFragment extends LiveListFragment {
    private NewLivePresenter newLivePresenter;

    @Override
    protected void initData() {
        newLivePresenter = new NewLivePresenter(this);
        newLivePresenter.openproject(headmap(getContext()));
    }

    @Override
    protected void load(int pid) {
        newLivePresenter.stop();
        Map<String, Object> params = new HashMap<>();
        // The chosen project's id is sent as the pid parameter.
        params.put("pid", pid);
        newLivePresenter.openclass(headmap(getContext()), params);
    }
}
