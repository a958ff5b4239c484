package io.dcloud.yuxue.fragment.question;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import io.dcloud.yuxue.presenter.MyPresenter.AskQuestionPresenter;

/** 全部: every student's questions, shown as 我的提问 shows the student's own. */
public class AllQuestionFragment extends QuestionFragment {
    @Override
    protected void load(int page) {
        new AskQuestionPresenter(this).allQuestion(page, headmap(getContext()));
    }
}
