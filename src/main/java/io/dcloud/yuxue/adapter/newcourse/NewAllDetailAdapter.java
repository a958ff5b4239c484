package io.dcloud.yuxue.adapter.newcourse;

import io.dcloud.yuxue.presenter.Contract;

public class NewAllDetailAdapter implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
