/*
 * Builds the course tab: study streak, time studied, the new-user guide, the audition agreement
 * form, the first project's audition lessons and lesson count, and a pager with one page per
 * project plus a live page. initData fires five requests on one shared header map, and
 * showProjects fires two more once the projects arrive. onScuess tells the answers apart by bean
 * type, so the order of its branches decides which branch handles each answer. The guide close
 * button and the sign button send further requests with the presenter and header map that initData
 * assigned. agrId, taken from the student info, is sent back when the agreement is signed.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import io.dcloud.yuxue.adapter.PagesAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.yuxue.activity.newcourse.NewCourseRecordActivity;
import io.dcloud.yuxue.activity.newcourse.NewStuHaveBuyActivity;
import io.dcloud.yuxue.activity.newcourse.NewStudentAllProjectActivity;
import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newcourse.EstAddBean;
import io.dcloud.yuxue.bean.newcourse.NewAuditionBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseDurationBean;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.bean.newcourse.NewguidanceBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAuditionPresenter;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewCourseLivePresenter;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * The course tab: days in a row, time studied, the new-user guide, the audition agreement, the first
 * project's audition lessons and lesson count, and a page per project plus the live page (plain text
 * tabs: a PagerTabStrip, so Constants.PAGER stays unset).
 */
public class NewCourseFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Assigned in initData; the click handlers set in initView read this field and headmap when
     * they run.
     */
    private NewAuditionPresenter presenter;
    private Map<String, Object> headmap;
    private List<NewCourseProlistBean.DataBean> projects;
    private List<NewClassBean.DataBean> auditions;
    private TextView days, duration, count;
    private View guide, agree;
    private ListView audition;
    private ViewPager pager;
    /**
     * The id of the first agreement in the student info; it stays 0 until that answer brings a
     * non-empty list.
     */
    private int agrId;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_course;
    }

    @Override
    protected void initView(View view) {
        days = view.findViewById(R.id.course_days);
        duration = view.findViewById(R.id.course_duration);
        count = view.findViewById(R.id.course_count);
        guide = view.findViewById(R.id.course_guide);
        agree = view.findViewById(R.id.course_agree);
        audition = view.findViewById(R.id.course_audition);
        pager = view.findViewById(R.id.course_pager);
        view.findViewById(R.id.course_all).setOnClickListener(v -> goTo(NewStudentAllProjectActivity.class));
        view.findViewById(R.id.course_buy).setOnClickListener(v -> goTo(NewStuHaveBuyActivity.class));
        view.findViewById(R.id.course_record).setOnClickListener(v -> goTo(NewCourseRecordActivity.class));
        view.findViewById(R.id.course_audition_all).setOnClickListener(v -> goTo(NewAuditionAllProjectActivity.class));
        audition.setOnItemClickListener((parent, v, position, id) -> NewSpeedPlayActivity.start(getContext(), auditions.get(position)));
        view.findViewById(R.id.course_guide_close).setOnClickListener(v -> {
            // Copies the header map before adding no_help, so the shared headmap sent with other
            // requests is left unchanged.
            Map<String, Object> close = new HashMap<>(headmap);
            close.put("no_help", 1);
            presenter.yindao(close);
        });
        EditText name = view.findViewById(R.id.course_name);
        EditText card = view.findViewById(R.id.course_card);
        view.findViewById(R.id.course_sign).setOnClickListener(v -> {
            // The name is checked untrimmed and must have at least two characters.
            if (name.getText().toString().length() < 2) {
                ToastUtil.showText(getContext(), "请输入合法的姓名格式");
                return;
            }
            // Accepts 15 digits, 18 digits, or 17 digits followed by X or x, checked after
            // trimming; for example, 17 digits plus x passes, while 16 digits fails.
            if (!card.getText().toString().trim().matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)")) {
                ToastUtil.showText(getContext(), "请输入18位或15位身份证号");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("name", name.getText().toString());
            map.put("id_card", card.getText().toString());
            map.put("agr_id", agrId);
            presenter.checkCard(headmap, map);
        });
    }

    @Override
    protected void initData() {
        headmap = headmap(getContext());
        presenter = new NewAuditionPresenter(this);
        Map<String, Object> params = new HashMap<>();
        // Asks for the agreement list with the student info, which the NewLoginBean branch reads
        // to decide whether to show the form.
        params.put("is_agree_sign", 1);
        new NewLoginPresenter(this).stuInfo(headmap, params);
        NewCourseLivePresenter live = new NewCourseLivePresenter(this);
        live.inprojList(headmap);
        presenter.estAdd(headmap);
        live.analyse(headmap);
        presenter.yindao(headmap);
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        // Each answer type updates only its own widget, so the answers may arrive in any order.
        if (o instanceof NewCourseProlistBean) {
            NewCourseProlistBean bean = (NewCourseProlistBean) o;
            if (bean.getErr() == 0) {
                showProjects(bean.getData());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof EstAddBean) {
            EstAddBean bean = (EstAddBean) o;
            if (bean.getErr() == 0) {
                days.setText("已连续学习" + bean.getData() + "天");
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof NewLoginBean) {
            NewLoginBean bean = (NewLoginBean) o;
            // The form is shown only when err is 0 and there is at least one agreement; with an
            // empty list it stays as it is and no toast appears.
            if (bean.getErr() == 0 && !bean.getData().getAgree_id_app_list().isEmpty()) {
                agrId = bean.getData().getAgree_id_app_list().get(0).getAgr_id();
                agree.setVisibility(View.VISIBLE);
            } else if (bean.getErr() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof RegistBean && ((RegistBean) o).getErr() != 0) {
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
        } else if (o instanceof NewAuditionBean) {
            // The list is kept so that a tapped row can find its lesson at the same position.
            auditions = ((NewAuditionBean) o).getData();
            List<String> rows = new ArrayList<>();
            for (NewClassBean.DataBean lesson : auditions) {
                rows.add(lesson.getName());
            }
            audition.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        } else if (o instanceof NewClassBean) {
            // Reads projects, which showProjects assigns before it sends its two requests for the
            // first project.
            count.setText(projects.get(0).getName() + "：共" + ((NewClassBean) o).getData().size() + "节课");
        } else if (o instanceof NewCourseDurationBean) {
            NewCourseDurationBean.DataBean data = ((NewCourseDurationBean) o).getData();
            // For example, minutes 30 and lessons 4 show 已学习30分钟，共4节课.
            duration.setText("已学习" + data.getMinutes() + "分钟，共" + data.getLessons() + "节课");
        } else if (o instanceof NewguidanceBean) {
            // A data value of 1 shows the guide; any other value hides it.
            guide.setVisibility(((NewguidanceBean) o).getData() == 1 ? View.VISIBLE : View.GONE);
        } else if (o instanceof RegistBean) {
            // Any other RegistBean answer with err 0 that none of the branches above took lands
            // here: it hides the agreement form and shows the server's msg.
            agree.setVisibility(View.GONE);
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
        }
    }

    /** A page per project and the live page; the first project's audition lessons and lessons. */
    private void showProjects(List<NewCourseProlistBean.DataBean> list) {
        projects = list;
        // One extra slot holds the live page; for example, 2 projects give 3 pages, with the
        // projects at 0 and 1 and 直播 at 2.
        Fragment[] pages = new Fragment[projects.size() + 1];
        String[] titles = new String[pages.length];
        for (int i = 0; i < projects.size(); i++) {
            pages[i] = new NewCourseTabFragment();
            Bundle args = new Bundle();
            args.putInt("pid", projects.get(i).getId());
            pages[i].setArguments(args);
            titles[i] = projects.get(i).getName();
        }
        pages[projects.size()] = new NewLiveStreamingFragment();
        titles[projects.size()] = "直播";
        // The pages live in the child fragment manager, so they are tied to this fragment and not
        // to the activity.
        pager.setAdapter(new PagesAdapter(getChildFragmentManager(), pages, titles));
        // With no projects only the live page is shown, and no audition or lesson-count request is
        // sent.
        if (!projects.isEmpty()) {
            Map<String, Object> params = new HashMap<>();
            params.put("pid", projects.get(0).getId());
            presenter.starts(headmap, params);
            presenter.getListClass(headmap, params);
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
