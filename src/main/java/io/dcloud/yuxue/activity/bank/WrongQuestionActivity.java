/*
 * Reuses the record list with its three hooks changed: the request adds wrong=1, rows show a wrong
 * count, and a tap opens CheckErrorParsingActivity.
 */
package io.dcloud.yuxue.activity.bank;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.activity.course.ExerciseRecodeActivity;
import io.dcloud.yuxue.bean.ExamListBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankAddPresenter;

/** 错题本: the chapters and papers handed in with wrong answers; a row shows them. */
public class WrongQuestionActivity extends ExerciseRecodeActivity {

    @Override
    protected void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("wrong", 1);
        new BankAddPresenter(this).examlist(params, headmap());
    }

    @Override
    protected String row(ExamListBean.DataBean.ListBean exam) {
        // The exam_state value is shown as the count, e.g. name 第二章 with state 3 gives 第二章  错题3道.
        return exam.getExam_name() + "  错题" + exam.getExam_state() + "道";
    }

    @Override
    protected Class<?> detail() {
        return CheckErrorParsingActivity.class;
    }
}
