package io.dcloud.yuxue.fragment.bank;

import io.dcloud.yuxue.presenter.QuestionPresenter.BankAddPresenter;

/** One question of a continued exercise (GoOnExerciseActivity). */
public class GoOnQuestionFragment extends QuestionItemFragment {

    @Override
    BankAddPresenter presenter() {
        return new BankAddPresenter(this);
    }
}
