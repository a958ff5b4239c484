/*
 * Adds a subject button to the shared player and supplies the course-tab presenter and handouts
 * screen. The subject is collected by the "sid" extra sent as c_id, while PlayActivity's own
 * actions send "cid". A RegistBean answer to the collect reaches PlayActivity's onScuess, which
 * shows its message.
 */
package io.dcloud.yuxue.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;

/** The player of the course tab; it can also collect the course (class/co_add). */
public class NewSpeedPlayActivity extends PlayActivity {

    /** Opens the player on a lesson. */
    public static void start(Context context, NewClassBean.DataBean lesson) {
        // start puts the three extras that this screen and PlayActivity read: the lesson's id as
        // "cid", its sid as "sid", and its name.
        context.startActivity(new Intent(context, NewSpeedPlayActivity.class).putExtra("cid", lesson.getId())
                .putExtra("sid", lesson.getSid()).putExtra("name", lesson.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View subject = findViewById(R.id.play_subject);
        subject.setVisibility(View.VISIBLE);
        Map<String, Object> course = new HashMap<>();
        // The value is read once here, and a missing extra gives 0.
        course.put("c_id", getIntent().getIntExtra("sid", 0));
        subject.setOnClickListener(v -> new ProjectMyPresenter(this).collsubject(course, headmap()));
    }

    @Override
    AddLiCoursePresenter newPresenter() {
        return new AddLiCoursePresenter(this);
    }

    @Override
    Class<?> handouts() {
        return NewJiangYiActivity.class;
    }
}
