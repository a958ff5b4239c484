/*
 * Sets up three pages under one pager and asks for the student's questions only to show their
 * total in the title. The count request is made at creation and again from asked(). Only
 * QuestionBean answers are handled; any other answer is dropped without reaching BaseActivity.
 */
package io.dcloud.yuxue.activity.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import io.dcloud.yuxue.adapter.PagesAdapter;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.QuestionBean;
import io.dcloud.yuxue.fragment.question.AllQuestionFragment;
import io.dcloud.yuxue.fragment.question.AskQuestionFragment;
import io.dcloud.yuxue.fragment.question.QuestionFragment;
import io.dcloud.yuxue.presenter.MyPresenter.AskQuestionPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The pages 我的提问, 全部 and 提问 (each loads when shown); the title counts the student's questions. */
public class MyQuestionsActivity extends BaseActivity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        pager = findViewById(R.id.question_pager);
        // The order of pages and titles must match: page 0 is 我的提问, the page asked() returns to.
        Fragment[] pages = {new QuestionFragment(), new AllQuestionFragment(), new AskQuestionFragment()};
        String[] titles = {"我的提问", "全部", "提问"};
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager(), pages, titles));
        count();
    }

    private void count() {
        // The argument 1 is passed as given; the answer's total sets the title in onScuess.
        new AskQuestionPresenter(this).Question(1, headmap());
    }

    /** A question was just asked: counts again and shows the student's questions. */
    public void asked() {
        count();
        pager.setCurrentItem(0);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof QuestionBean) {
            QuestionBean bean = (QuestionBean) o;
            if (bean.getErr() == 0) {
                // For a total of 7 the title reads 我的提问(7).
                setTitle("我的提问(" + bean.getData().getTotal() + ")");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
