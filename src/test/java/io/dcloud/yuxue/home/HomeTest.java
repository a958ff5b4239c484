/*
 * Checks the home, course and question-bank screens of MainActivity under Robolectric against the
 * backend that AppTest seeds, logged in as STUDENT. Helpers find a child page inside a fragment's
 * pager, wait for a list to hold an exact number of rows, tap a row, and build whatever activity
 * the tap started from that same intent, so each screen is reached the way the app reaches it. The
 * last test calls presenters directly and checks that stop() keeps every answer from reaching its
 * screen.
 */
package io.dcloud.yuxue.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.CollectionQuestionActivity;
import io.dcloud.yuxue.activity.bank.DoExerciseActivity;
import io.dcloud.yuxue.activity.course.ProjectDetailActivity;
import io.dcloud.yuxue.activity.course.ProjectItemActivity;
import io.dcloud.yuxue.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuxue.activity.video.SpeedPlayActivity;
import io.dcloud.yuxue.fragment.BankQuestionFragment;
import io.dcloud.yuxue.fragment.MainFragment;
import io.dcloud.yuxue.fragment.ProjectFragment;
import io.dcloud.yuxue.fragment.bank.ChapterPracticeFragment;
import io.dcloud.yuxue.fragment.bank.PastExamFragment;
import io.dcloud.yuxue.presenter.MainPresenter.MainFragmentPresenter;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.JiangYiPresenter;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.ProjectMyPresenter;
import io.dcloud.yuxue.presenter.QuestionPresenter.BankListPresenter;

public class HomeTest extends AppTest {

    /**
     * The login comes before the activity is built, so the activity's first requests already go
     * out for the student.
     */
    private MainActivity home() {
        logIn(STUDENT);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page of a type in a fragment's pager, once it is there. */
    private <T extends Fragment> T child(Fragment parent, Class<T> type) throws InterruptedException {
        // A one-slot array stands in for a variable the lambda may assign. The fragments are
        // scanned again on each poll, and the last match wins.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            parent.getChildFragmentManager().getFragments().stream().filter(f -> f.getClass() == type).forEach(f -> page[0] = f);
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    private ListView list(Object screen, int rows) throws InterruptedException {
        // For a fragment, the list is looked up in its root view, so the fragment must already
        // have created its view.
        ListView list = screen instanceof Activity ? ((Activity) screen).findViewById(R.id.list)
                : ((Fragment) screen).getView().findViewById(R.id.list);
        // The wait ends only when the row count is exactly rows; list(colls, 0) further down
        // relies on this to wait for an emptied list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private String text(ListView list, int row) {
        return list.getAdapter().getItem(row).toString();
    }

    /** The activity the screen started, started with the intent it was given. */
    private <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T open(Activity from, ListView list, int row, Class<T> type) {
        // Rows are clicked with a null view and with position and id both set to row.
        list.performItemClick(null, row, row);
        return started(from, type);
    }

    private void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeShowsBannersRecommendedAndBoughtClasses() throws Exception {
        MainActivity activity = home();
        TextView banner = activity.findViewById(R.id.main_banner), recomment = activity.findViewById(R.id.main_recomment),
                buy = activity.findViewById(R.id.main_buy);
        // All three texts are filled asynchronously, so the wait covers them together.
        waitFor(() -> buy.length() > 0 && recomment.length() > 0 && banner.length() > 0);
        assertTrue(banner.getText().toString().contains("一建新课上线"));
        // recommended: the courses of the projects the student has not got; bought: the paid orders
        assertEquals("推荐课程:消防安全技术实务精讲班", recomment.getText().toString());
        assertEquals("已购课程:一级建造师精讲班", buy.getText().toString());
    }

    @Test
    public void examProjectCoursesChaptersLessonsAndCollect() throws Exception {
        MainActivity activity = home();
        // ProjectFragment sits in the pager of the fragment in realtabcontent, not in the
        // activity's own fragment manager.
        ProjectFragment project = child(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent), ProjectFragment.class);
        ListView courses = list(project, 3);
        assertEquals("建设工程经济精讲班", text(courses, 0));
        TextView time = project.getView().findViewById(R.id.project_time);
        waitFor(() -> time.length() > 0);
        assertEquals("已连续学习0天", time.getText().toString());

        // Rows in a fragment start activities through the host activity, so the started intent is
        // read from the activity's shadow.
        ProjectDetailActivity detail = open(activity, courses, 0, ProjectDetailActivity.class);
        ListView chapters = list(detail, 2);
        ProjectItemActivity item = open(detail, chapters, 0, ProjectItemActivity.class);
        ListView lessons = list(item, 1);
        assertEquals("资金时间价值的计算及应用", text(lessons, 0));
        lessons.performItemClick(null, 0, 0);
        Intent play = shadowOf(item).getNextStartedActivity();
        assertEquals(SpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        // The lesson row passes its id as the cid extra to the player; 0 is only the default.
        assertEquals(101, play.getIntExtra("cid", 0));

        item.findViewById(R.id.list_head).performClick();
        toast("收藏成功");
        // A second collect of the same chapter is answered with 已收藏 instead of adding it again.
        item.findViewById(R.id.list_head).performClick();
        toast("已收藏");

        // a chapter not of the student's courses: no "date" in the answer
        Robolectric.buildActivity(ProjectItemActivity.class, new Intent().putExtra("n_id", 99)).setup();
        toast("失败");
    }

    @Test
    public void bankCoursesChaptersPapersAndCollectedPaper() throws Exception {
        MainActivity activity = home();
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        BankQuestionFragment bank = child(main, BankQuestionFragment.class);
        Spinner course = bank.getView().findViewById(R.id.bank_course);
        // The course spinner holds three courses before the chapter and paper pages are read.
        waitFor(() -> course.getAdapter() != null && course.getAdapter().getCount() == 3);
        ListView chapters = list(child(bank, ChapterPracticeFragment.class), 2);
        ListView papers = list(child(bank, PastExamFragment.class), 1);
        assertEquals("2023年建设工程经济真题", text(papers, 0));
        // The chapter row opens the exercise for chapter 1 through n_id.
        assertEquals(1, open(activity, chapters, 0, DoExerciseActivity.class).getIntent().getIntExtra("n_id", 0));

        // The long-click listener is called directly because performItemClick only covers plain
        // clicks.
        papers.getOnItemLongClickListener().onItemLongClick(papers, null, 0, 0);
        toast("收藏成功");
        // The collect button lives on ProjectFragment, and the collection screen it opens is read
        // from the host activity.
        child(main, ProjectFragment.class).getView().findViewById(R.id.project_coll).performClick();
        CollectionQuestionActivity colls = started(activity, CollectionQuestionActivity.class);
        ListView list = list(colls, 1);
        assertEquals("2023年建设工程经济真题", text(list, 0));
        // A plain tap on a collected paper removes it from the collection.
        list.performItemClick(null, 0, 0);
        toast("已取消收藏");
        // Waits until the list has reloaded with no rows, which shows the removal reached the
        // backend.
        list(colls, 0);

        // a course not of the student's projects: no "info" in the answer
        ChapterPracticeFragment other = new ChapterPracticeFragment();
        Bundle args = new Bundle();
        args.putInt("c_id", 31);
        other.setArguments(args);
        // commitNow runs the replacement at once, so the fragment's view exists for the assertion
        // below.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, other).commitNow();
        toast("失败");
        // After the failure toast, no adapter is ever set, so the list stays empty instead of
        // showing stale rows.
        assertNull(((ListView) other.getView().findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void stopCancelsEveryRequestUnderWay() throws Exception {
        // the names of the screens that heard an answer after stop()
        List<String> heard = new ArrayList<>();
        // Each presenter is given an anonymous screen whose two callbacks only record its name, so
        // any delivered answer, success or failure, shows up in heard.
        MainFragmentPresenter main = new MainFragmentPresenter(new MainFragment() {
            @Override public void onScuess(Object o) { heard.add("main"); }
            @Override public void onFaile(String error) { heard.add("main"); }
        });
        ProjectMyPresenter project = new ProjectMyPresenter(new ProjectFragment() {
            @Override public void onScuess(Object o) { heard.add("project"); }
            @Override public void onFaile(String error) { heard.add("project"); }
        });
        JiangYiPresenter handouts = new JiangYiPresenter(new JiangYiActivity() {
            @Override public void onScuess(Object o) { heard.add("handouts"); }
            @Override public void onFaile(String error) { heard.add("handouts"); }
        });
        BankListPresenter bank = new BankListPresenter(new BankQuestionFragment() {
            @Override public void onScuess(Object o) { heard.add("bank"); }
            @Override public void onFaile(String error) { heard.add("bank"); }
        });
        // One empty map serves as every request's parameter map, since only delivery is under test
        // here.
        Map<String, Object> none = new HashMap<>();
        // The requests and the stop() calls all happen inside one block synchronized on backend,
        // so any backend code that locks the same object waits until every presenter has stopped.
        synchronized (backend) {
            // two requests on each presenter, then the screen goes
            main.bannerlist(none, none);
            main.buyClass(none);
            project.courseCid(none, none);
            project.getTime(none);
            // the delete first: handouts() itself drops an answer that comes after stop()
            handouts.deletelisten(none, none);
            handouts.handouts(1, "1", none);
            bank.questionCourse(none, none);
            bank.questionCourse(none, none);
            main.stop();
            project.stop();
            handouts.stop();
            bank.stop();
        }
        // The pause lets answers come back from the background, and idling the main looper then
        // runs any callbacks they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", heard.toString());
    }
}
