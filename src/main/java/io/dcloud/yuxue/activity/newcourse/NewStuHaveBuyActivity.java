package io.dcloud.yuxue.activity.newcourse;

import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAuditionPresenter;

/** The projects the student has bought. */
public class NewStuHaveBuyActivity extends ProjectListActivity {

    @Override
    void load() {
        new NewAuditionPresenter(this).inprojList(headmap());
    }
}
