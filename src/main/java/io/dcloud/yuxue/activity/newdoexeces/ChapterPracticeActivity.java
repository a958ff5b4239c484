package io.dcloud.yuxue.activity.newdoexeces;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.yuxue.presenter.Contract;

public class ChapterPracticeActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
