package io.dcloud.yuxue.activity.my;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.yuxue.presenter.Contract;

public class OrderDetailActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
