package io.dcloud.yuxue.fragment.newlivestreaming;

import androidx.fragment.app.Fragment;

import io.dcloud.yuxue.presenter.Contract;

public class NewPlaybackCourseFragment extends Fragment implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
