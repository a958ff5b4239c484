/*
 * Lists all projects by putting all=1 into the headmap() map before the same inprojList request
 * that the bought-projects screen sends.
 */
package io.dcloud.yuxue.activity.newcourse;

import java.util.Map;

import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAuditionPresenter;

/** All projects. */
public class NewStudentAllProjectActivity extends ProjectListActivity {

    @Override
    void load() {
        Map<String, Object> headmap = headmap();
        headmap.put("all", 1);
        new NewAuditionPresenter(this).inprojList(headmap);
    }
}
