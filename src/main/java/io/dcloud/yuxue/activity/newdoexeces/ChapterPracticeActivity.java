/*
 * Takes the chapter id and name from the intent, titles the screen with the name, and asks for the
 * chapter's question types, listing each type with its question count.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.NewChapterBean;
import io.dcloud.yuxue.presenter.NewQuestionPresenter.NewChapterPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 章节练习: the question types of the chapter n_id. */
public class ChapterPracticeActivity extends BaseActivity {
    /**
     * Kept so onScuess can fill it.
     */
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getIntent().getStringExtra("n_name"));
        list = findViewById(R.id.list);
        Map<String, Object> map = new HashMap<>();
        // Without the extra, the chapter id sent is 0.
        map.put("n_id", getIntent().getIntExtra("n_id", 0));
        // the presenter's first map is the one sent as headers
        new NewChapterPresenter(this).getData(headmap(), map);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewChapterBean) {
            NewChapterBean bean = (NewChapterBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (NewChapterBean.DataBean type : bean.getData()) {
                    // A type named 单选题 with 20 questions shows as 单选题 共20题.
                    rows.add(type.getT_name() + " 共" + type.getNum() + "题");
                }
                // Rows keep the order of the answer's data; only NewChapterBean answers are
                // handled.
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
