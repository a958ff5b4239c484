/*
 * Shows the live tab of the course screen. initView builds a pager over five page fragments, and
 * each page takes its title from TITLES at the same index. initData sends one request, and its
 * answer fills the line above the pager. That answer comes back through onScuess as a
 * CourseLiveBean: an error code shows the server's message, a missing data block shows a fixed
 * notice, and otherwise the lesson's date, name and teacher are joined on one line. onScuess
 * writes to the TextView found in initView, so the view has to be set up before the answer
 * arrives.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.newcourse.CourseLiveBean;
import io.dcloud.yuxue.fragment.newliveopen.NewLookBackFragment;
import io.dcloud.yuxue.fragment.newliveopen.NewOpenClassFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewLiveFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.dcloud.yuxue.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewCourseLivePresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * The live tab of the course screen: the next live lesson at its top, then the pages of coming
 * lives, playbacks by time and by course, open classes and look back. The pager tells each page when
 * it becomes visible (setUserVisibleHint), which is when NewLiveFragment loads.
 */
public class NewLiveStreamingFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Tab titles in page order. getPageTitle reads them by pager position, so their count and
     * order must match the pages array built in initView.
     */
    private static final String[] TITLES = {"直播预告", "按时间回放", "按课程回放", "公开课", "回看"};
    private TextView next;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_streaming;
    }

    @Override
    protected void initView(View view) {
        next = view.findViewById(R.id.live_next);
        ViewPager pager = view.findViewById(R.id.live_pager);
        // The pages are created on each initView and captured by the adapter below. getItem hands
        // back these same instances, so pager positions 0 to 4 follow this array order.
        Fragment[] pages = {new NewLiveFragment(), new NewPlaybackTimeFragment(), new NewPlaybackCourseFragment(),
                new NewOpenClassFragment(), new NewLookBackFragment()};
        // The pages are added through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    @Override
    protected void initData() {
        // The header map comes from headmap, and the parameter map is empty because asking for the
        // next live takes no arguments.
        new NewCourseLivePresenter(this).starts(headmap(getContext()), new HashMap<>());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CourseLiveBean) {
            CourseLiveBean bean = (CourseLiveBean) o;
            // A non-zero err means the server refused. Its msg is toasted, and next keeps whatever
            // text it had.
            if (bean.getErr() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
            } else if (bean.getData() == null) {
                next.setText("暂无直播预告");
            } else {
                // live_lat is in unix seconds, and DateUtil.getYear turns it into yyyy-MM-dd, so
                // the line reads date, name and teacher with single spaces between them.
                next.setText("下一场直播：" + DateUtil.getYear(bean.getData().getLive_lat()) + " "
                        + bean.getData().getLive_name() + " " + bean.getData().getTeacher());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
