/*
 * Lists the wrong answers of one chapter or paper and lets the student redo them. onCreate keeps
 * the id in nid, wires the header and asks BankListPresenter for the wrong answers. onScuess then
 * tells the replies apart by type: an ExamWrongBean fills the list, and a RegistBean answers the
 * header's examAdd call and opens GoOnExerciseActivity on the same nid.
 */
package io.dcloud.yuxue.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.ExamWrongBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 错题解析: the wrong answers in the chapter or paper "n_id"; 重做错题 clears them and continues there. */
public class CheckErrorParsingActivity extends BaseActivity {
    /**
     * Kept as a field because both the header click and the RegistBean branch need the same id
     * after onCreate returns.
     */
    private int nid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        nid = getIntent().getIntExtra("n_id", 0);
        BankListPresenter presenter = new BankListPresenter(this);
        TextView head = findViewById(R.id.list_head);
        head.setText("重做错题");
        head.setVisibility(View.VISIBLE);
        head.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("n_id", nid);
            // Redo is 2 here, while the report's re-take sends redo 1 through the same examAdd
            // call.
            params.put("redo", 2);
            presenter.examAdd(params, headmap());
        });
        Map<String, Object> params = new HashMap<>();
        params.put("n_id", nid);
        presenter.examWrong(params, headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ExamWrongBean) {
            ExamWrongBean bean = (ExamWrongBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (ExamWrongBean.DataBean q : bean.getData()) {
                    // Each row shows the student's answer beside the correct one, e.g. 你的答案:A
                    // 正确答案:B, with t_selec as the explanation line after it.
                    rows.add(CheckParsingActivity.parsing(q.getT_name(),
                            "你的答案:" + q.getTlog_answer() + "  正确答案:" + q.getT_answer(), q.getT_selec()));
                }
                showRows(findViewById(R.id.list), rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                startActivity(new Intent(this, GoOnExerciseActivity.class).putExtra("n_id", nid));
                // Finishing drops this list from the back stack, so going back from the new
                // exercise does not land on the old wrong answers.
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
