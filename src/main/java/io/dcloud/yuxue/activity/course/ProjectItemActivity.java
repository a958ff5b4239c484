/*
 * Lists one chapter's lessons and plays a tapped lesson. It reads two ids from its intent: n_id
 * for the courseGet request and c_id for the header's collsubject call. One presenter serves both,
 * so onScuess tells the replies apart by type: a CourseResoureBean fills lessons, and a RegistBean
 * from collecting is only toasted.
 */
package io.dcloud.yuxue.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.video.SpeedPlayActivity;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.CourseResoureBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The lessons of the chapter "n_id"; a lesson opens the player; 收藏本课程 collects the course "c_id". */
public class ProjectItemActivity extends BaseActivity {
    private ListView list;
    /**
     * Row i is lessons.get(i); a tap hands the player that lesson's r_id as "cid", s_id as "sid"
     * and s_name as "name".
     */
    private List<CourseResoureBean.DateBean.ListBean> lessons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ProjectMyPresenter presenter = new ProjectMyPresenter(this);
        TextView head = findViewById(R.id.list_head);
        head.setText("收藏本课程");
        head.setVisibility(View.VISIBLE);
        head.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            // Read from the intent at click time rather than kept in a field.
            params.put("c_id", getIntent().getIntExtra("c_id", 0));
            // collsubject sends its second map as the header
            presenter.collsubject(params, headmap());
        });
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, v, i, id) -> startActivity(new Intent(this, SpeedPlayActivity.class)
                .putExtra("cid", lessons.get(i).getR_id()).putExtra("sid", lessons.get(i).getS_id())
                .putExtra("name", lessons.get(i).getS_name())));
        Map<String, Object> params = new HashMap<>();
        params.put("n_id", getIntent().getIntExtra("n_id", 0));
        presenter.courseGet(params, headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CourseResoureBean) {
            CourseResoureBean bean = (CourseResoureBean) o;
            if (bean.getErr() == 0) {
                lessons = bean.getDate().getList();
                List<String> rows = new ArrayList<>();
                for (CourseResoureBean.DateBean.ListBean lesson : lessons) {
                    rows.add(lesson.getS_name());
                }
                showRows(list, rows);
            } else {
                // Non-zero err shows the fixed 暂无数据 text rather than the server message.
                ToastUtil.showText(this, "暂无数据");
            }
        } else if (o instanceof RegistBean) {
            // Success or failure, only the message is shown; the lesson list is not reloaded.
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
        }
    }
}
