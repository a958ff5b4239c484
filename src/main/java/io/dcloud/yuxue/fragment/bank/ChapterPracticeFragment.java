/*
 * Lists the chapters of a course for practice, and opens the exercise of a tapped chapter.
 * initData asks for the list with the course id from the "c_id" argument and the kind given by
 * type(). Subclasses can change the kind and the presenter through the two hooks. The answer fills
 * the list, and nodes keeps the entries so that a tap can find the chapter's n_id.
 */
package io.dcloud.yuxue.fragment.bank;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.DoExerciseActivity;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.TypeBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 章节练习: the chapters of the course "c_id"; a chapter opens its exercise. */
public class ChapterPracticeFragment extends BaseFragment implements Contract.BaseView {
    protected ListView list;
    /**
     * Protected so that subclasses can reach the loaded entries by row position, as the past-paper
     * page does for long presses.
     */
    protected List<TypeBean.InfoBean> nodes;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.list);
        // The row index matches the index in nodes because each row is built from nodes in the
        // same order.
        list.setOnItemClickListener((parent, v, i, id) -> startActivity(new Intent(getContext(), DoExerciseActivity.class)
                .putExtra("n_id", nodes.get(i).getN_id())));
    }

    /** 1 chapters, 2 past papers. */
    protected int type() {
        // A hook read once in initData and sent as "type"; PastExamFragment returns 2.
        return 1;
    }

    protected BankListPresenter presenter() {
        // A new presenter is made for each request, bound to this view for its answer.
        return new BankListPresenter(this);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // Needs a "c_id" argument; if the bundle lacks the key, getInt gives 0.
        params.put("c_id", getArguments().getInt("c_id"));
        params.put("type", type());
        presenter().TypeClass(params, headmap(getContext()));
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof TypeBean) {
            TypeBean bean = (TypeBean) o;
            if (bean.getErr() == 0) {
                nodes = bean.getInfo();
                List<String> rows = new ArrayList<>();
                for (TypeBean.InfoBean n : nodes) {
                    rows.add(n.getN_name());
                }
                // Each answer with err 0 replaces the adapter, so the rows always match the
                // current nodes.
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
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
