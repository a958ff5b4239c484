package io.dcloud.yuxue.activity.bank;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.yuxue.presenter.Contract;

public class CheckErrorParsingActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
