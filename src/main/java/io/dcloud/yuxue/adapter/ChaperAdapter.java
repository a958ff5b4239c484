/*
 * Feeds DoExerciseActivity's pager: each page is a new fragment from activity.page() that carries
 * its question bean under "question". The adapter is also the view for a collect presenter, so
 * collect's answer message or error shows as a toast on the activity.
 */
package io.dcloud.yuxue.adapter;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.activity.bank.DoExerciseActivity;
import io.dcloud.yuxue.bean.ChaperBean;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankCollectPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The question pages of an exercise (the activity makes each page); collects a page's question. */
public class ChaperAdapter extends FragmentStatePagerAdapter implements Contract.BaseView {
    private final DoExerciseActivity activity;
    private final List<ChaperBean.DateBean.ListBean> list;

    public ChaperAdapter(DoExerciseActivity activity, List<ChaperBean.DateBean.ListBean> list) {
        // With this behaviour only the current page is resumed, and the other pages are held at
        // STARTED.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        // The list is kept as given, so the pager sees later changes to it only after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = activity.page();
        Bundle args = new Bundle();
        args.putSerializable("question", list.get(position));
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void collect(int position) {
        Map<String, Object> params = new HashMap<>();
        // The collect request is type 1 with the question's t_id; the position must lie inside the
        // list, or get throws.
        params.put("type", 1);
        params.put("id", list.get(position).getT_id());
        new BankCollectPresenter(this).addCollect(params, headmap(activity));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            ToastUtil.showText(activity, ((RegistBean) o).getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(activity, error);
    }
}
