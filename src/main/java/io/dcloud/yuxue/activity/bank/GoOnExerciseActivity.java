package io.dcloud.yuxue.activity.bank;

import java.util.List;

import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.fragment.bank.GoOnQuestionFragment;
import io.dcloud.yuxue.fragment.bank.QuestionItemFragment;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;

/** 继续做题: the chapter or paper "n_id" (none: the one answered in last) from its first unanswered question. */
public class GoOnExerciseActivity extends DoExerciseActivity {

    @Override
    BankListPresenter presenter() {
        return new BankListPresenter(this);
    }

    @Override
    public QuestionItemFragment page() {
        return new GoOnQuestionFragment();
    }

    @Override
    int first(List<ChaperBean.DateBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLog().isEmpty()) {
                return i;
            }
        }
        return 0;
    }
}
