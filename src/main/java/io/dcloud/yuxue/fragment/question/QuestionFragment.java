/*
 * My-questions page built on PageFragment. load asks for one page. onScuess turns each entry of a
 * QuestionBean into a two-line text and passes the texts and the total to show. adapter wraps the
 * base class's rows list. AllQuestionFragment reuses all of this and overrides only load.
 */
package io.dcloud.yuxue.fragment.question;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.bean.QuestionBean;
import io.dcloud.yuxue.fragment.PageFragment;
import io.dcloud.yuxue.presenter.MyPresenter.AskQuestionPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 我的提问: the student's questions with their answers. */
public class QuestionFragment extends PageFragment<String> {
    @Override
    protected BaseAdapter adapter() {
        // Wraps the rows list held by PageFragment, so the list shows whatever the base class
        // keeps there.
        return new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows);
    }

    @Override
    protected void load(int page) {
        new AskQuestionPresenter(this).Question(page, headmap(getContext()));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof QuestionBean) {
            QuestionBean bean = (QuestionBean) o;
            if (bean.getErr() == 0) {
                List<String> texts = new ArrayList<>();
                for (QuestionBean.ListBean question : bean.getData().getList()) {
                    String answer = question.getAnswer();
                    // Content "A" with answer "" gives "A\n待解答"; with answer "B" it gives
                    // "A\n解答：B".
                    texts.add(question.getContent() + "\n" + (answer.isEmpty() ? "待解答" : "解答：" + answer));
                }
                // Passes this page's texts together with the total count from the answer.
                show(texts, bean.getData().getTotal());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }
}
