package io.dcloud.yuxue.adapter;

import io.dcloud.yuxue.presenter.Contract;

public class NoOrderListAdapter implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
