/*
 * Runs one chapter or paper as pages of questions. onCreate asks the presenter from presenter()
 * for the questions; on reply a ChaperAdapter fills the pager, first() picks the starting page,
 * and the collect and submit buttons are wired only then, since they need the adapter and the
 * loaded nid. A hand-in's RegistBean reply opens ResultReportActivity. presenter(), page() and
 * first() are the hooks GoOnExerciseActivity overrides.
 */
package io.dcloud.yuxue.activity.bank;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.ChaperAdapter;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.fragment.bank.QuestionItemFragment;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * Doing the chapter or paper "n_id": one page per question; 收藏本题 collects the shown question,
 * 交卷 hands in and opens the report.
 */
public class DoExerciseActivity extends BaseActivity {
    private ViewPager pager;
    private BankListPresenter listPresenter;
    /**
     * Set from the first question's t_nid when the list arrives, not from the intent, and used for
     * the hand-in and the report.
     */
    private int nid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        pager = findViewById(R.id.exercise_pager);
        // Goes through presenter() so a subclass can supply its own instance.
        listPresenter = presenter();
        Map<String, Object> params = new HashMap<>();
        params.put("n_id", getIntent().getIntExtra("n_id", 0));
        listPresenter.chapter(params, headmap());
    }

    BankListPresenter presenter() {
        return new BankListPresenter(this);
    }

    public QuestionItemFragment page() {
        return new QuestionItemFragment();
    }

    /** The page to start at. */
    int first(List<ChaperBean.DateBean.ListBean> list) {
        // The first page here; GoOnExerciseActivity returns the first question with an empty log
        // instead.
        return 0;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ChaperBean) {
            ChaperBean bean = (ChaperBean) o;
            if (bean.getErr() == 0) {
                List<ChaperBean.DateBean.ListBean> list = bean.getDate().getList();
                nid = list.get(0).getT_nid();
                ChaperAdapter adapter = new ChaperAdapter(this, list);
                pager.setAdapter(adapter);
                pager.setCurrentItem(first(list));
                // The shown page is read from the pager at each click, so the question on screen
                // is the one collected.
                findViewById(R.id.exercise_collect).setOnClickListener(v -> adapter.collect(pager.getCurrentItem()));
                findViewById(R.id.exercise_submit).setOnClickListener(v -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("n_id", nid);
                    listPresenter.examAdd(params, headmap());
                });
            } else {
                ToastUtil.showText(this, "暂无数据");
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                startActivity(new Intent(this, ResultReportActivity.class)
                        .putExtra("n_id", nid).putExtra("score", bean.getMsg()));
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
