/*
 * Shared base of the live tab's list pages. Subclasses start a request in initData, and pages with
 * a project choice override load to fetch one project's lessons. Every answer comes to onScuess,
 * which chooses a branch by bean type: a project list fills the spinner and wires its selection to
 * load, a live list is merged into lives and re-sorted, and a per-course playback list is
 * flattened into a heading row followed by that course's lessons. lives is the only state kept
 * between answers. initView and each new selection empty it, so answers for the same project add
 * up while a new project starts over.
 */
package io.dcloud.yuxue.fragment.newliveopen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.newcourse.NewCourseProlistBean;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamBean;
import io.dcloud.yuxue.bean.newlive.NewPlaybackCourseBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * A page of the live tab that shows lessons as rows, newest first (each answer adds its lessons);
 * open classes and look back first let the student choose one of his projects.
 */
public abstract class LiveListFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Lessons gathered across NewLiveStreamBean answers, so a page that sends two requests shows
     * both sets in one sorted list.
     */
    private final List<NewLiveStreamBean.DataBean.ListBean> lives = new ArrayList<>();
    private TextView head;
    private ListView list;
    private Spinner project;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initView(View view) {
        head = view.findViewById(R.id.list_head);
        list = view.findViewById(R.id.list);
        project = view.findViewById(R.id.live_project);
        // Emptied here because the fragment instance can outlive its view; without this, a
        // recreated view would show the old lessons again.
        lives.clear();
    }

    /** Asks for the lessons of the chosen project. */
    protected void load(int pid) {
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (o instanceof NewCourseProlistBean) {
            NewCourseProlistBean bean = (NewCourseProlistBean) o;
            if (bean.getErr() == 0) {
                for (NewCourseProlistBean.DataBean p : bean.getData()) {
                    rows.add(p.getName());
                }
                // The empty-state header shows only when there are no project names, and the
                // spinner is still made visible, empty.
                head.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                project.setVisibility(View.VISIBLE);
                // Spinner rows are the project names in server order, so a spinner position is
                // also the index into bean.getData() used by the listener.
                project.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, rows));
                // A spinner also reports its initial selection, so the first project loads without
                // a tap.
                project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Emptied before load because the live branch appends, which would
                        // otherwise mix one project's lessons with the next.
                        lives.clear();
                        load(bean.getData().get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof NewLiveStreamBean) {
            NewLiveStreamBean bean = (NewLiveStreamBean) o;
            if (bean.getErr() == 0) {
                lives.addAll(bean.getData().getList());
                // Newest first by live_lat: with a at 200 and b at 100 the comparator returns 100
                // − 200 = −100, so the later lesson a comes first.
                lives.sort((a, b) -> b.getLive_lat() - a.getLive_lat());
                // Rows are rebuilt from the whole merged list each time, not from the new answer
                // alone.
                for (NewLiveStreamBean.DataBean.ListBean live : lives) {
                    rows.add(row(live));
                }
                showRows(rows);
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof NewPlaybackCourseBean) {
            NewPlaybackCourseBean bean = (NewPlaybackCourseBean) o;
            if (bean.getErr() == 0) {
                for (NewPlaybackCourseBean.DataBean course : bean.getData()) {
                    // Each course adds a bracketed title row and then its lessons in server order,
                    // without sorting. Two courses with 3 and 0 lessons give 1+3+1+0 = 5 rows.
                    rows.add("【" + course.getName() + "】");
                    for (NewLiveStreamBean.DataBean.ListBean live : course.getList()) {
                        rows.add(row(live));
                    }
                }
                showRows(rows);
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }

    /**
     * Row text shared by both live branches: the date from live_lat seconds, then name and
     * teacher.
     */
    private static String row(NewLiveStreamBean.DataBean.ListBean live) {
        return DateUtil.getYear(live.getLive_lat()) + " " + live.getLive_name() + " " + live.getTeacher();
    }

    /** The rows, or 暂无数据 when there are none. */
    private void showRows(List<String> rows) {
        head.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on each call replaces the list's contents rather than adding to them.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
