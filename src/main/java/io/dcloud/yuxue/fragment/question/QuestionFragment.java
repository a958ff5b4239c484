package io.dcloud.yuxue.fragment.question;

import androidx.fragment.app.Fragment;

import io.dcloud.yuxue.presenter.Contract;

public class QuestionFragment extends Fragment implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
