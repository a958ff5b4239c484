package io.dcloud.yuxue.activity.newmy;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.yuxue.presenter.Contract;

public class NewNickActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
