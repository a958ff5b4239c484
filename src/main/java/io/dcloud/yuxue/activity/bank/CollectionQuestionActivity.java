/*
 * Lists the student's collected questions and papers and removes one on tap. collList fills colls,
 * whose order matches the rows, so a tap position indexes straight into it. colldelete answers
 * with a RegistBean whose message is toasted and, on success, triggers collList again so the list
 * is redrawn without the removed entry.
 */
package io.dcloud.yuxue.activity.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.base.CollQuesBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 收藏的题目: the student's favourite questions and papers; a tap removes one. */
public class CollectionQuestionActivity extends BaseActivity {
    private ListView list;
    /**
     * Holds the last list reply; the row at position i belongs to colls.get(i), since the rows are
     * built from it in order.
     */
    private List<CollQuesBean.DataBean> colls;
    private ProjectMyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        TextView head = findViewById(R.id.list_head);
        head.setText("点击取消收藏");
        head.setVisibility(View.VISIBLE);
        list = findViewById(R.id.list);
        presenter = new ProjectMyPresenter(this);
        list.setOnItemClickListener((parent, v, i, id) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("type", colls.get(i).getType());
            params.put("id", colls.get(i).getId());
            // colldelete sends its first map as the header
            presenter.colldelete(headmap(), params);
        });
        presenter.collList(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CollQuesBean) {
            CollQuesBean bean = (CollQuesBean) o;
            if (bean.getErr() == 0) {
                colls = bean.getData();
                List<String> rows = new ArrayList<>();
                for (CollQuesBean.DataBean c : colls) {
                    rows.add(c.getName());
                }
                // Rows show only each entry's name; type and id stay in colls for the tap handler.
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            // The message is toasted whether the delete worked or not; only err 0 reloads the
            // list.
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                presenter.collList(headmap());
            }
        }
    }
}
