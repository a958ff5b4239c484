/*
 * Tests the live tab hosted in the main screen: the next-live header and page titles,
 * listening-day counting on resume, the day-grouped live list with pull-to-refresh and load-more,
 * and empty-state messages with a dial link. It also covers the error panel and retry, and the
 * agreement dialog with its name and ID check, limited to three wrong tries. The playback,
 * open-class and look-back pages are covered too, including a stale answer dropped after the
 * project changes. host builds a fresh main screen and attaches the fragment; page switches the
 * pager and finds the child fragment by its pager tag. Dates are built as offsets from today,
 * which the expected rows use throughout.
 */
package io.dcloud.yuxue.fragment.newcourse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.AgreementActivity;
import io.dcloud.yuxue.base.Constants;

public class LiveTabTest extends AppTest {
    /**
     * The controller is kept so a test can pause and resume the same main screen.
     */
    private ActivityController<MainActivity> main;

    private NewLiveStreamingFragment host() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        NewLiveStreamingFragment tab = new NewLiveStreamingFragment();
        // commitNow attaches the fragment synchronously; the idle then runs work it posted, such
        // as its first requests.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, tab).commitNow();
        shadowOf(getMainLooper()).idle();
        return tab;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(NewLiveStreamingFragment tab, int i) {
        ((ViewPager) tab.getView().findViewById(R.id.live_pager)).setCurrentItem(i);
        shadowOf(getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gives its pages, built from the pager id and
        // position; the result is null if that page was never created.
        return (T) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_pager + ":" + i);
    }

    private static String day(int days) {
        // ISO yyyy-MM-dd, shifted by days from today; for example day(-1) is yesterday.
        return LocalDate.now().plusDays(days).toString();
    }

    private static <T extends View> T view(Object in, int id) {
        // A Fragment uses its root view and a View is used itself; for anything else root is null
        // and the object is cast to Dialog.
        View root = in instanceof Fragment ? ((Fragment) in).getView() : in instanceof View ? (View) in : null;
        return root != null ? root.findViewById(id) : ((Dialog) in).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    private JsonObject student(String phone) {
        return backend.find("students", "phone", phone);
    }

    /** Pulls the list down (refresh) or up (load more); the screen asks 2 s later. */
    private void drag(Fragment live, float from, float to) {
        View layout = view(live, R.id.course_record_refreshLayout);
        // down, move and up share one timestamp; down is at y from and the other two at y to, so
        // from greater than to drags up (load more) and the reverse pulls down (refresh).
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? from : to, 0));
        }
        // Three seconds of looper time covers the screen's 2 s delay before it asks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private RecyclerView.Adapter<?> lives(Fragment live, int groups) throws InterruptedException {
        RecyclerView list = view(live, R.id.course_record_recycler_view);
        // The count is of day groups, not of single lives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == groups);
        return list.getAdapter();
    }

    private String rows(Fragment page, int count) throws InterruptedException {
        ListView list = view(page, R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Rows are read through the adapter's getItem strings, one per line with a trailing
            // newline, so header rows count too.
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void tabShowsNextLiveAndItsPages() throws Exception {
        logIn(STUDENT);
        NewLiveStreamingFragment tab = host();
        waitFor(() -> !text(tab, R.id.live_next).isEmpty());
        // The next live is tomorrow's.
        assertEquals("下一场直播：" + day(1) + " 建设工程经济 精讲一 王老师", text(tab, R.id.live_next));
        ViewPager pager = view(tab, R.id.live_pager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        // Five titles, each followed by a space, including the last.
        assertEquals("直播预告 按时间回放 按课程回放 公开课 回看 ", titles.toString());
    }

    @Test
    public void resumeCountsTheListeningDay() throws Exception {
        logIn(STUDENT);
        host();
        // Hosting the tab resumes it, which should set a one-day streak dated today.
        waitFor(() -> student(STUDENT).get("est_days").getAsInt() == 1);
        assertEquals(day(0), student(STUDENT).get("est_date").getAsString());
    }

    @Test
    public void liveListGroupsByDayLoadsTheNextPageAndRefreshes() throws Exception {
        logIn(STUDENT);
        Fragment live = page(host(), 0);
        RecyclerView list = view(live, R.id.course_record_recycler_view);
        // The first page gives 4 day groups, the first of them tomorrow with 3 lives.
        lives(live, 4);
        assertEquals(day(1), text(list.getChildAt(0), R.id.live_day));
        assertEquals(3, ((ViewGroup) list.getChildAt(0).findViewById(R.id.live_list)).getChildCount());
        assertEquals("上拉加载更多", text(live, R.id.course_record_foot));
        // Scrolling to the last group first lets the upward drag reach the end and load the next
        // page.
        list.scrollToPosition(3);
        shadowOf(getMainLooper()).idle();
        drag(live, 400, 100);
        // The second page adds a fifth group and the footer says nothing more is left.
        lives(live, 5);
        assertEquals("没有更多了～", text(live, R.id.course_record_foot));

        // a refresh shows a new lesson's page again, and loads more past the first page again
        backend.insert("lives", "id", JsonParser.parseString("{\"pid\": 1, \"open\": 0, \"day\": 6, \"hour\": 20, "
                + "\"live_name\": \"建设工程法规 习题课\", \"teacher\": \"赵老师\"}").getAsJsonObject());
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // The pull from the top resets to the first page, 4 groups with the load-more footer
        // again.
        drag(live, 50, 400);
        lives(live, 4);
        assertEquals("上拉加载更多", text(live, R.id.course_record_foot));
        list.scrollToPosition(3);
        shadowOf(getMainLooper()).idle();
        drag(live, 400, 100);
        // Loading more after the refresh now gives 6 groups, since the inserted live adds one.
        lives(live, 6);
    }

    @Test
    public void emptyListTellsWhy() throws Exception {
        // The student's project list is emptied before logging in.
        student(STUDENT).add("pids", JsonParser.parseString("[]"));
        logIn(STUDENT);
        NewLiveStreamingFragment tab = host();
        Fragment live = page(tab, 0);
        // SHOWdirect "0" goes with the first empty message.
        waitFor(() -> text(live, R.id.course_record_empty_text).equals("暂无直播预告哦～") && prefs().getSP(Constants.SHOWdirect).equals("0"));
        prefs().putSP(Constants.SHOWdirect, "1");
        // setting SHOWdirect to 1 and making the page visible again reloads it, which switches to
        // the message for a class without lives.
        live.setUserVisibleHint(true);
        waitFor(() -> text(live, R.id.course_record_empty_text).startsWith("您报的班型不包含直播课哦"));
        logIn(NOT_STUDENT);
        // For a user without purchases the message points to open classes and ends in a clickable
        // phone number.
        live.setUserVisibleHint(true);
        waitFor(() -> text(live, R.id.course_record_empty_text).equals("您还未购买课程，先看看公开课吧！若需购买，请联系400-000-0000"));
        TextView empty = view(live, R.id.course_record_empty_text);
        ((Spanned) empty.getText()).getSpans(0, 36, ClickableSpan.class)[0].onClick(empty);
        assertEquals("tel:400-000-0000", shadowOf(tab.getActivity()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void failedListShowsPanelAndRetries() throws Exception {
        logIn(STUDENT);
        // An expired token makes the list request fail, which shows the error panel.
        prefs().putSP("token", "expired");
        Fragment live = page(host(), 0);
        waitFor(() -> view(live, R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", text(live, R.id.text_one));
        // Logging in again gives a valid token, so the retry loads the 4 groups and hides the
        // panel.
        logIn(STUDENT);
        view(live, R.id.retry).performClick();
        lives(live, 4);
        assertEquals(View.GONE, view(live, R.id.net_lin).getVisibility());
    }

    /** The agreement dialog the live list opens for a student with an agreement to sign. */
    private Dialog agreement() throws InterruptedException {
        logIn(STUDENT);
        host();
        // The dialog opens after the tab's own loading, so the test waits until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreementTitleOpensTheAgreement() throws Exception {
        TextView text = view(agreement(), R.id.login_Dialog_atext);
        ((Spanned) text.getText()).getSpans(0, 11, ClickableSpan.class)[0].onClick(text);
        Intent intent = shadowOf((MainActivity) Constants.TAB_HOST.getContext()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("agreeId", 0));
        // Building the agreement screen from that same intent shows it loads the matching title
        // and text.
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        waitFor(() -> !((TextView) activity.findViewById(R.id.agreement_title)).getText().toString().isEmpty());
        assertEquals("星辰课堂班型协议", ((TextView) activity.findViewById(R.id.agreement_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.agreement_text)).getText().toString().contains("身份证号核对"));
    }

    /** Accepts the agreement and fills the name + ID form, then taps its button. */
    private Dialog check(Dialog form, String name, String id) {
        // With null, the latest dialog is used as the form.
        if (form == null) {
            form = ShadowDialog.getLatestDialog();
        }
        ((TextView) form.findViewById(R.id.pop_name_ed)).setText(name);
        ((TextView) form.findViewById(R.id.pop_ed)).setText(id);
        form.findViewById(R.id.pop_btn).performClick();
        return form;
    }

    private Dialog form() throws InterruptedException {
        // Consenting replaces the agreement with the name and ID form, which becomes the latest
        // dialog.
        agreement().findViewById(R.id.login_Dialog_consent_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void formChecksThenSigns() throws Exception {
        Dialog form = form();
        // A one-character name is rejected, then a 10-digit ID; both are rejected locally with an
        // immediate toast.
        check(form, "张", "11010119900307123X");
        assertEquals("请输入合法的姓名格式", ShadowToast.getTextOfLatestToast());
        check(form, "张小明", "1101011990");
        assertEquals("请输入18位或15位身份证号", ShadowToast.getTextOfLatestToast());
        check(form, "张小明", "11010119900307123X");
        // A valid pair shows the success panel and turns the button into the start-studying
        // action, which closes the dialog.
        waitFor(() -> form.findViewById(R.id.pop_succeed_Rl).getVisibility() == View.VISIBLE);
        assertEquals("立刻学习", text(form, R.id.pop_btn));
        form.findViewById(R.id.pop_btn).performClick();
        waitFor(() -> !form.isShowing());
    }

    @Test
    public void threeWrongTriesFail() throws Exception {
        Dialog form = form();
        for (String left : new String[]{"2", "1"}) {
            // An 18-digit ID that does not match the name; each wrong try lowers the remaining
            // count shown in the toast, 2 then 1.
            check(form, "张小明", "110101199003071234");
            waitFor(() -> ("姓名与身份证号不符,还可核对" + left + "次").equals(ShadowToast.getTextOfLatestToast()));
        }
        // The third wrong try shows the failure panel, the contact toast and a call button;
        // agr_cou reaches 3 in the backend.
        check(form, "张小明", "110101199003071234");
        waitFor(() -> form.findViewById(R.id.pop_fall_Rl).getVisibility() == View.VISIBLE);
        assertEquals("核对失败次数过多,请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals("拨打电话", text(form, R.id.pop_btn));
        assertEquals(3, student(STUDENT).getAsJsonArray("agreements").get(0).getAsJsonObject().get("agr_cou").getAsInt());
        // The failure panel's text closes the dialog.
        form.findViewById(R.id.pop_fall_texts).performClick();
        assertFalse(form.isShowing());
    }

    @Test
    public void refusingClosesTheAgreement() throws Exception {
        Dialog agreement = agreement();
        agreement.findViewById(R.id.login_Dialog_disagree_btn).performClick();
        assertFalse(agreement.isShowing());
    }

    @Test
    public void resumingKeepsTheOneAgreementDialog() throws Exception {
        Dialog agreement = agreement();
        // the main screen's own student info has arrived too; the resume asks the live page's again
        waitFor(() -> !prefs().getSP(Constants.SHOWdirect).isEmpty());
        // Clearing user_info and resuming makes the screen fetch it again; the wait confirms the
        // fetch happened, and the same dialog must still be showing and latest, so no second one
        // was stacked.
        prefs().putSP("user_info", "");
        main.pause().resume();
        waitFor(() -> !prefs().getSP("user_info").isEmpty());
        assertTrue(agreement.isShowing());
        assertEquals(agreement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void playbackByTimeMergesClassesAndOpenClasses() throws Exception {
        logIn(STUDENT);
        // Page 1 merges classes and open classes newest first: yesterday's class, then the open
        // class from two days ago.
        String rows = rows(page(host(), 1), 6);
        assertTrue(rows.startsWith(day(-1) + " 建设工程经济 导学 王老师\n" + day(-2) + " 一级建造师考情分析 赵老师\n"));
    }

    @Test
    public void playbackByCourse() throws Exception {
        logIn(STUDENT);
        // Page 2 groups by project under bracketed header rows, which count among the 6 items;
        // within a group older dates come first.
        assertEquals("【一级建造师】\n" + day(-3) + " 建设工程法规 导学 赵老师\n" + day(-1) + " 建设工程经济 导学 王老师\n"
                + "【二级建造师】\n" + day(-4) + " 建筑工程管理与实务 导学 孙老师\n" + day(-2) + " 建设工程施工管理 导学 李老师\n",
                rows(page(host(), 2), 6));
        prefs().putSP("token", "expired");
        page(host(), 2);
        // showedToast checks every toast shown, not only the latest.
        waitFor(() -> ShadowToast.showedToast("加载失败"));
    }

    /** The lessons of the second project chosen while the first one's are under way, then of the first. */
    @SuppressWarnings("unchecked")
    private void projectLessons(String path, int page, String first, String second) throws Exception {
        logIn(STUDENT);
        // The backend's private routes map is read before the wrapper is registered, so answer is
        // the handler already in place for this path.
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Handler answer = ((Map<String, Backend.Handler>) routes.get(backend)).get("/" + path);
        AtomicInteger asked = new AtomicInteger();
        AtomicBoolean held = new AtomicBoolean(true);
        backend.on(path, r -> {
            // the first project's lessons are answered only after the second project's (the
            // playback page asks the same path with no project)
            boolean firstAsked = !r.param("pid").isEmpty() && asked.getAndIncrement() == 0;
            // Waits on the backend's monitor until held is cleared and notifyAll wakes it.
            while (firstAsked && held.get()) {
                try {
                    backend.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return answer.handle(r);
        });
        Fragment lessons = page(host(), page);
        Spinner project = view(lessons, R.id.live_project);
        // Waits until the spinner has projects and the first project's request has arrived and is
        // held.
        waitFor(() -> project.getAdapter() != null && asked.get() == 1);
        // Choosing project 2 sends an unheld request, so its single row shows while the first
        // answer is still pending.
        project.setSelection(1);
        assertEquals(second + "\n", rows(lessons, 1));
        synchronized (backend) {
            // Cleared and notified under the same monitor the held handler waits on.
            held.set(false);
            backend.notifyAll();
        }
        // the first project's late answer is dropped
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(second + "\n", rows(lessons, 1));
        // Choosing the first project again sends a new request with asked already past 0, so it is
        // answered at once.
        project.setSelection(0);
        waitFor(() -> ((ListView) view(lessons, R.id.list)).getAdapter().getItem(0).equals(first));
    }

    @Test
    public void openClassesOfTheChosenProject() throws Exception {
        // Page 3 lists open classes from the open_class path.
        projectLessons("newclass/open_class", 3, day(2) + " 一级建造师备考公开课 王老师", day(3) + " 二级建造师备考公开课 李老师");
    }

    @Test
    public void lookBackOfTheChosenProject() throws Exception {
        // Page 4 lists look-back classes from the review path.
        projectLessons("newclass/review", 4, day(-2) + " 一级建造师考情分析 赵老师", day(-3) + " 二级建造师考情分析 孙老师");
    }
}
