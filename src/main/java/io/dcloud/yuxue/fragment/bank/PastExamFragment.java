/*
 * Reuses the chapter list to show a course's past papers by asking with type 2. On top of that, it
 * shows a hint and lets a long press collect a paper. A collect reply arrives as a RegistBean and
 * is shown as a toast, and every other answer goes to the chapter list's handling.
 */
package io.dcloud.yuxue.fragment.bank;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankCollectPresenter;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 历年真题: the past papers of the course "c_id"; a paper opens its exercise, a long press collects it. */
public class PastExamFragment extends ChapterPracticeFragment {
    @Override
    protected void initView(View view) {
        // Sets up the list and its tap-to-open handler first, so that list is not null here.
        super.initView(view);
        TextView head = view.findViewById(R.id.list_head);
        head.setText("长按试卷可收藏");
        head.setVisibility(View.VISIBLE);
        // Sends type 2 and the paper's n_id; the hint above tells the user about this gesture.
        list.setOnItemLongClickListener((parent, v, i, id) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 2);
            params.put("id", nodes.get(i).getN_id());
            new BankCollectPresenter(this).addCollect(params, headmap(getContext()));
            // Returning true consumes the long press, so the tap handler does not also open the
            // exercise.
            return true;
        });
    }

    @Override
    protected int type() {
        return 2;
    }

    @Override
    protected BankListPresenter presenter() {
        return new BankListPresenter(this);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            // The server's msg is shown whether err is 0 or not, because it is the only feedback
            // the long press gives.
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
        } else {
            super.onScuess(o);
        }
    }
}
