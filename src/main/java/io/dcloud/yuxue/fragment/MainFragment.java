/*
 * Builds the home tab: a pager with the project and question-bank pages, and three text lines
 * filled from the server. initData sends four requests through one MainFragmentPresenter, and each
 * answer returns through onScuess, where its class decides which line it fills; the update answer
 * goes on to MainActivity.keepUpdate. Each line is set on its own, so the answers may arrive in
 * any order.
 */
package io.dcloud.yuxue.fragment;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.PagesAdapter;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.BannerListBean;
import io.dcloud.yuxue.bean.BuyClassBean;
import io.dcloud.yuxue.bean.CourseBean;
import io.dcloud.yuxue.bean.RecommentBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.MainPresenter.MainFragmentPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 首页: the banners, the recommended and the bought classes, the update check; its pages are the
 * exam project and the question bank.
 */
public class MainFragment extends BaseFragment implements Contract.BaseView {
    private TextView banner;
    private TextView recomment;
    private TextView buy;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        banner = view.findViewById(R.id.main_banner);
        recomment = view.findViewById(R.id.main_recomment);
        buy = view.findViewById(R.id.main_buy);
        ViewPager pager = view.findViewById(R.id.main_pager);
        pager.setAdapter(new PagesAdapter(getChildFragmentManager(),
                new Fragment[]{new ProjectFragment(), new BankQuestionFragment()}, "考试项目", "题库"));
    }

    @Override
    protected void initData() {
        // One header map is built and shared by the three requests that need it; update() is sent
        // without one.
        Map<String, Object> headmap = headmap(getContext());
        MainFragmentPresenter presenter = new MainFragmentPresenter(this);
        // bannerlist and recommentClass take the body first and the header second; buyClass takes
        // only the header.
        presenter.bannerlist(new HashMap<>(), headmap);
        presenter.recommentClass(new HashMap<>(), headmap);
        presenter.buyClass(headmap);
        presenter.update();
    }

    /** The rows after their head, or the server's msg when err is not 0. */
    private void show(TextView view, String head, int err, String msg, List<String> rows) {
        if (err == 0) {
            // An empty list still counts as success: with head "推荐课程:" and no rows the line reads
            // "推荐课程:暂无数据"; with rows a and b it reads "推荐课程:a、b".
            view.setText(head + (rows.isEmpty() ? "暂无数据" : TextUtils.join("、", rows)));
        } else {
            ToastUtil.showText(getContext(), msg);
        }
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        // Filled only for an err 0 answer; for any other it stays empty and show puts up the msg
        // instead.
        List<String> rows = new ArrayList<>();
        if (o instanceof BannerListBean) {
            BannerListBean bean = (BannerListBean) o;
            if (bean.getErr() == 0) {
                for (BannerListBean.DataBean b : bean.getData()) {
                    rows.add(b.getB_title());
                }
            }
            // The banner line has an empty head, so it shows just the titles joined by 、.
            show(banner, "", bean.getErr(), bean.getMsg(), rows);
        } else if (o instanceof RecommentBean) {
            RecommentBean bean = (RecommentBean) o;
            if (bean.getErr() == 0) {
                for (CourseBean.DataBean c : bean.getData()) {
                    rows.add(c.getC_name());
                }
            }
            show(recomment, "推荐课程:", bean.getErr(), bean.getMsg(), rows);
        } else if (o instanceof BuyClassBean) {
            BuyClassBean bean = (BuyClassBean) o;
            if (bean.getErr() == 0) {
                for (BuyClassBean.DataBean c : bean.getData()) {
                    rows.add(c.getCourse());
                }
            }
            show(buy, "已购课程:", bean.getErr(), bean.getMsg(), rows);
        } else if (o instanceof UpdateBean) {
            MainActivity.keepUpdate(getContext(), (UpdateBean) o);
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
