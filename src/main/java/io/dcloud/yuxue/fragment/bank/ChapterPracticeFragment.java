package io.dcloud.yuxue.fragment.bank;

import androidx.fragment.app.Fragment;

import io.dcloud.yuxue.presenter.Contract;

public class ChapterPracticeFragment extends Fragment implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
