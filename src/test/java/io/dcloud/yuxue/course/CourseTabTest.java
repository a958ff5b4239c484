/*
 * Tests the course tab of the main screen: header counts, streak and time studied, a pager of
 * project pages plus a live page, the guide panel whose close is persisted, the agreement form's
 * checks, and the navigation buttons. openTab builds a new main screen, switches the shared tab
 * host to index 1, and returns the hosted fragment's root view. Later assertions read views from
 * that root, and navigation is checked through opened on the main field. Expected texts and counts
 * come from the backend's seeded data for the student.
 */
package io.dcloud.yuxue.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.PagesAdapter;
import io.dcloud.yuxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.yuxue.activity.newcourse.NewCourseRecordActivity;
import io.dcloud.yuxue.activity.newcourse.NewStuHaveBuyActivity;
import io.dcloud.yuxue.activity.newcourse.NewStudentAllProjectActivity;
import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.base.Constants;

public class CourseTabTest extends CourseBase {
    /**
     * Reassigned on each openTab call, so opened(main, ...) reads starts from the latest main
     * screen.
     */
    private MainActivity main;

    private View openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constants.TAB_HOST.setCurrentTab(1);
        // Idling lets the tab change's fragment transaction run before the fragment is looked up
        // in realtabcontent.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsProjectsLessonsStreakDurationAndTheGuideOnce() throws Exception {
        logIn(STUDENT);
        View tab = openTab();
        ViewPager pager = tab.findViewById(R.id.course_pager);
        waitRows(tab.findViewById(R.id.course_audition), "资金时间价值的计算及应用");
        // Each header field and panel is filled by its own answer, so all of them are waited for
        // together before any exact assertion.
        waitFor(() -> !text(tab, R.id.course_count).isEmpty() && !text(tab, R.id.course_days).isEmpty()
                && !text(tab, R.id.course_duration).isEmpty() && tab.findViewById(R.id.course_guide).isShown()
                && tab.findViewById(R.id.course_agree).isShown());
        // Three pages: two projects and then the live page, as the titles at 1 and 2 show.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("二级建造师", pager.getAdapter().getPageTitle(1));
        assertEquals("直播", pager.getAdapter().getPageTitle(2));
        // The first project's three lessons here match the three rows its page lists below.
        assertEquals("一级建造师：共3节课", text(tab, R.id.course_count));
        assertEquals("已连续学习1天", text(tab, R.id.course_days));
        assertEquals("已学习50分钟，共1节课", text(tab, R.id.course_duration));

        // the first project's page lists its lessons; a tap opens the player
        Fragment page = ((PagesAdapter) pager.getAdapter()).getItem(0);
        ListView lessons = page.getView().findViewById(R.id.list);
        waitRows(lessons, "资金时间价值的计算及应用", "技术方案经济效果评价", "建设工程基本法律知识");
        // the part above the pager scrolls away and the pager shows its first rows
        tab.scrollTo(0, pager.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lessons.getChildCount() > 0 && lessons.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // Row 1 is the second lesson, so the player must open with cid 102.
        shadowOf(lessons).performItemClick(1);
        assertEquals(102, opened(main, NewSpeedPlayActivity.class).getIntExtra("cid", 0));

        tab.findViewById(R.id.course_guide_close).performClick();
        waitFor(() -> !tab.findViewById(R.id.course_guide).isShown());
        // the close is kept, so a later open no longer shows it
        waitFor(() -> backend.find("lesson_no_help", "uid", 1) != null);
        View again = openTab();
        // The duration text is a sign the reopened tab has loaded; only then is GONE checked,
        // which is stricter than "not shown".
        waitFor(() -> !text(again, R.id.course_duration).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.course_guide).getVisibility());
    }

    @Test
    public void agreementFormChecksItsFieldsBeforeSigning() throws Exception {
        logIn(STUDENT);
        View tab = openTab();
        waitFor(() -> tab.findViewById(R.id.course_agree).isShown());
        tab.findViewById(R.id.course_sign).performClick();
        // With both fields empty the name check fails first; it is asserted without waiting, so
        // validation runs before any request.
        assertEquals("请输入合法的姓名格式", ShadowToast.getTextOfLatestToast());
        ((TextView) tab.findViewById(R.id.course_name)).setText("张小明");
        tab.findViewById(R.id.course_sign).performClick();
        // Once the name passes, the empty ID field is the next one rejected.
        assertEquals("请输入18位或15位身份证号", ShadowToast.getTextOfLatestToast());
        ((TextView) tab.findViewById(R.id.course_card)).setText("11010119900307123X");
        tab.findViewById(R.id.course_sign).performClick();
        waitFor(() -> !tab.findViewById(R.id.course_agree).isShown());
        // the taps on the unfilled form were not counted as wrong tries
        assertEquals(0, backend.find("students", "phone", STUDENT).getAsJsonArray("agreements").get(0)
                .getAsJsonObject().get("agr_cou").getAsInt());
    }

    @Test
    public void buttonsOpenTheirScreensAndTheProjectListsShowProjects() throws Exception {
        logIn(STUDENT);
        View tab = openTab();
        tab.findViewById(R.id.course_all).performClick();
        // Each opened call consumes one start, so each check sees only the screen its own button
        // launched.
        opened(main, NewStudentAllProjectActivity.class);
        tab.findViewById(R.id.course_buy).performClick();
        opened(main, NewStuHaveBuyActivity.class);
        tab.findViewById(R.id.course_record).performClick();
        opened(main, NewCourseRecordActivity.class);
        tab.findViewById(R.id.course_audition_all).performClick();
        opened(main, NewAuditionAllProjectActivity.class);

        // All projects lists three entries, while bought lists only the two projects the tab's
        // pager shows.
        waitRows(start(NewStudentAllProjectActivity.class, new Intent()).findViewById(R.id.list), "一级建造师", "二级建造师", "消防工程师");
        waitRows(start(NewStuHaveBuyActivity.class, new Intent()).findViewById(R.id.list), "一级建造师", "二级建造师");
    }
}
