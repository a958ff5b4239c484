package io.dcloud.yuxue.activity.newlogin;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.yuxue.presenter.Contract;

public class NewInterestedActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
