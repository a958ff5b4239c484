/*
 * Lists handed-in chapters and papers through three overridable hooks: load sends the request, row
 * formats each entry, and detail names the screen a tap opens with the entry's exam_nid as n_id.
 * onScuess keeps the entries in exams so tap positions index into the same list the rows came
 * from. WrongQuestionActivity changes all three hooks.
 */
package io.dcloud.yuxue.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.CheckParsingActivity;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.ExamListBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankAddPresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** 做题记录: the chapters and papers handed in, newest first; a row shows its parsing. */
public class ExerciseRecodeActivity extends BaseActivity {
    private ListView list;
    /**
     * Replaced by each successful reply; row i is exams.get(i).
     */
    private List<ExamListBean.DataBean.ListBean> exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, v, i, id) -> startActivity(new Intent(this, detail())
                .putExtra("n_id", exams.get(i).getExam_nid())));
        load();
    }

    /**
     * An empty parameter map here; subclasses add their filters in their own load.
     */
    protected void load() {
        new BankAddPresenter(this).examlist(new HashMap<>(), headmap());
    }

    protected String row(ExamListBean.DataBean.ListBean exam) {
        // E.g. name 第一章 with rate 80 gives 第一章  正确率80%  followed by DateUtil.getYear of exam_at.
        return exam.getExam_name() + "  正确率" + exam.getExam_rate() + "%  " + DateUtil.getYear(exam.getExam_at());
    }

    protected Class<?> detail() {
        return CheckParsingActivity.class;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ExamListBean) {
            ExamListBean bean = (ExamListBean) o;
            if (bean.getErr() == 0) {
                exams = bean.getData().getList();
                List<String> rows = new ArrayList<>();
                for (ExamListBean.DataBean.ListBean exam : exams) {
                    rows.add(row(exam));
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, "暂无数据");
            }
        }
    }
}
