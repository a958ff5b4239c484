/*
 * Shows one exercise question from the Serializable "question" argument, with one radio button per
 * option. Tapping an option sends the question's t_id and the option letter through the
 * presenter() hook. The reply's msg then becomes the verdict text. An answer saved earlier is
 * restored when the view is built: its option is checked and its verdict is written from the saved
 * log.
 */
package io.dcloud.yuxue.fragment.bank;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankAddPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** One question ("question") of an exercise: a chosen option is sent as the answer and the verdict shown. */
public class QuestionItemFragment extends BaseFragment implements Contract.BaseView {
    private TextView result;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        // Needs a "question" argument holding a ChaperBean.DateBean.ListBean.
        ChaperBean.DateBean.ListBean question = (ChaperBean.DateBean.ListBean) getArguments().getSerializable("question");
        ((TextView) view.findViewById(R.id.question_name)).setText(question.getT_name());
        result = view.findViewById(R.id.question_result);
        RadioGroup options = view.findViewById(R.id.question_options);
        // the kept answer shows as a new one does: its option checked and its verdict
        ChaperBean.DateBean.ListBean.LogBean kept = question.getLog().isEmpty() ? null : question.getLog().get(0);
        for (ChaperBean.DateBean.ListBean.TextBean option : question.getText()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(option.getT_selec() + ". " + option.getT_ques());
            // Each button captures its own option, so a tap on option B sends that question's t_id
            // and the letter B.
            button.setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("t_id", question.getT_id());
                params.put("tlog_answer", option.getT_selec());
                presenter().addCourse(params, headmap(getContext()));
            });
            options.addView(button);
            // The saved answer is matched by option letter; for example, a saved B checks the B
            // button, and a saved tlog_tf of 0 shows the wrong-answer text with t_answer added.
            if (kept != null && option.getT_selec().equals(kept.getTlog_answer())) {
                button.setChecked(true);
                result.setText(kept.getTlog_tf() == 1 ? "回答正确" : "回答错误,正确答案:" + question.getT_answer());
            }
        }
    }

    /**
     * A hook with package access that GoOnQuestionFragment overrides; a new presenter is made on
     * every tap.
     */
    BankAddPresenter presenter() {
        return new BankAddPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                // On err 0 the verdict is whatever msg the server returns, and it replaces any
                // restored verdict.
                result.setText(bean.getMsg());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
