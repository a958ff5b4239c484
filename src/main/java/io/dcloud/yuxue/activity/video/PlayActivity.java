package io.dcloud.yuxue.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * A player's screen (the video itself is the device's job): the lesson's name (extras "cid", "sid",
 * "name") and its actions. Opening it records the listening and counts the day.
 */
public abstract class PlayActivity extends BaseActivity {
    protected final Map<String, Object> lesson = new HashMap<>();

    /** A presenter that reports to this screen. */
    abstract AddLiCoursePresenter newPresenter();

    /** The handouts screen this player opens. */
    abstract Class<?> handouts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_play);
        ((TextView) findViewById(R.id.play_name)).setText(getIntent().getStringExtra("name"));
        lesson.put("cid", getIntent().getIntExtra("cid", 0));
        AddLiCoursePresenter presenter = newPresenter();
        presenter.addlistenerCourse(lesson, headmap());
        presenter.estAdd(headmap());
        findViewById(R.id.play_coll).setOnClickListener(v -> presenter.addColl(lesson, headmap()));
        findViewById(R.id.play_uncoll).setOnClickListener(v -> presenter.deleteColl(lesson, headmap()));
        findViewById(R.id.play_handout).setOnClickListener(v -> startActivity(new Intent(this, handouts())
                .putExtra("sid", "" + getIntent().getIntExtra("sid", 0))));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
        }
    }
}
