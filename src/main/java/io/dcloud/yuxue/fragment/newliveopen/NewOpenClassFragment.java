package io.dcloud.yuxue.fragment.newliveopen;

import androidx.fragment.app.Fragment;

import io.dcloud.yuxue.presenter.Contract;

public class NewOpenClassFragment extends Fragment implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
