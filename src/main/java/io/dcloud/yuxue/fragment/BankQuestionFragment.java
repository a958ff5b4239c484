/*
 * Shows the student's courses in a spinner and, for the selected course, two pages: chapter
 * practice and past papers. initData asks BankListPresenter for the courses; onScuess keeps them
 * in courses and fills the spinner with their names, and setting that adapter leads the Spinner to
 * report its first item as selected. The selected index picks the course whose c_id goes to both
 * pages through their arguments. Three buttons open the continue, record and wrong-answer screens.
 */
package io.dcloud.yuxue.fragment;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.GoOnExerciseActivity;
import io.dcloud.yuxue.activity.bank.WrongQuestionActivity;
import io.dcloud.yuxue.activity.course.ExerciseRecodeActivity;
import io.dcloud.yuxue.adapter.PagesAdapter;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.CourseBean;
import io.dcloud.yuxue.fragment.bank.ChapterPracticeFragment;
import io.dcloud.yuxue.fragment.bank.PastExamFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 题库: the student's courses to choose from; the chosen one's chapters and past papers are its
 * pages. Buttons open continue, the records and the wrong answers.
 */
public class BankQuestionFragment extends BaseFragment implements Contract.BaseView {
    private Spinner course;
    private ViewPager pager;
    /**
     * Set only from an err 0 answer; the spinner's positions index into it.
     */
    private List<CourseBean.DataBean> courses;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bank;
    }

    @Override
    protected void initView(View view) {
        course = view.findViewById(R.id.bank_course);
        pager = view.findViewById(R.id.bank_pager);
        view.findViewById(R.id.bank_goon).setOnClickListener(v -> goTo(GoOnExerciseActivity.class));
        view.findViewById(R.id.bank_recode).setOnClickListener(v -> goTo(ExerciseRecodeActivity.class));
        view.findViewById(R.id.bank_wrong).setOnClickListener(v -> goTo(WrongQuestionActivity.class));
        course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
                // Rows were built from courses in order, so position i is courses.get(i); choosing
                // the second row takes courses.get(1).
                int cid = courses.get(i).getC_id();
                // Each selection sets a fresh adapter with two new pages, so switching courses
                // rebuilds both pages with the new c_id rather than updating the old ones.
                pager.setAdapter(new PagesAdapter(getChildFragmentManager(), new Fragment[]{
                        page(new ChapterPracticeFragment(), cid), page(new PastExamFragment(), cid)}, "章节练习", "历年真题"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Stores the course id under "c_id" in the page's arguments and returns the same fragment, so
     * the id travels with the page.
     */
    private static Fragment page(Fragment page, int cid) {
        Bundle args = new Bundle();
        args.putInt("c_id", cid);
        page.setArguments(args);
        return page;
    }

    @Override
    protected void initData() {
        // questionCourse sends its first map as the header
        new BankListPresenter(this).questionCourse(headmap(getContext()), new HashMap<>());
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof CourseBean) {
            CourseBean bean = (CourseBean) o;
            // On err 0 the list replaces courses and the spinner's adapter; otherwise the server's
            // msg is shown and the spinner keeps its old rows.
            if (bean.getErr() == 0) {
                courses = bean.getData();
                List<String> rows = new ArrayList<>();
                for (CourseBean.DataBean c : courses) {
                    rows.add(c.getC_name());
                }
                course.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, rows));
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
