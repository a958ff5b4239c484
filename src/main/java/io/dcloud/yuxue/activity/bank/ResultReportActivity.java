/*
 * Shows a hand-in's score and three ways on from it, each for the same nid: the full parsing, the
 * wrong answers, or a re-take. The re-take first sends examAdd with redo 1 and only on an err 0
 * RegistBean reply opens DoExerciseActivity and finishes itself; the other two open their screens
 * and leave this one underneath.
 */
package io.dcloud.yuxue.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 成绩报告: the score of a hand-in ("score") of the chapter or paper "n_id"; its parsing, its wrong answers, a re-take. */
public class ResultReportActivity extends BaseActivity {
    private int nid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        nid = getIntent().getIntExtra("n_id", 0);
        ((TextView) findViewById(R.id.report_score)).setText(getIntent().getStringExtra("score"));
        findViewById(R.id.report_parsing).setOnClickListener(v -> open(CheckParsingActivity.class));
        findViewById(R.id.report_wrong).setOnClickListener(v -> open(CheckErrorParsingActivity.class));
        findViewById(R.id.report_again).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("n_id", nid);
            params.put("redo", 1);
            new BankListPresenter(this).examAdd(params, headmap());
        });
    }

    /**
     * Each target screen reads its id from the "n_id" extra, so one helper serves all three.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("n_id", nid));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                open(DoExerciseActivity.class);
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
