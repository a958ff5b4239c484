/*
 * Tests the question-bank tab, index 2 of the main screen. It covers a student, a non-student, a
 * stale token, the update dialog, the tile links, a subject switch and a failed load. Each test
 * starts MainActivity, switches the static tab host to tab 2, and reads views of whatever fragment
 * now fills the content area. Loads answer asynchronously, so conditions are polled with waitFor.
 * Each tap first advances the looper clock one second, past the half-second debounce in
 * OtherUtils, so taps in a row are not dropped.
 */
package io.dcloud.yuxue.bank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newdoexeces.ChapterPracticeActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewAllProjectActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoCollActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoExActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoRecodeActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewWrongActivity;
import io.dcloud.yuxue.activity.newdoexeces.PreviousPastActivity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.util.DateUtil;

public class TopicFragmentTest extends AppTest {
    /**
     * Set when each test opens the screen, and every view lookup goes through its fragment
     * manager.
     */
    private MainActivity main;

    /**
     * A null phone keeps the login state the test already saved, which the stale-token test relies
     * on.
     */
    private void openTab(String phone) {
        if (phone != null) {
            logIn(phone);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constants.TAB_HOST.setCurrentTab(2);
        // Idling runs the pending fragment transaction so that the tab's views exist before they
        // are read.
        shadowOf(getMainLooper()).idle();
    }

    private View view(int id) {
        // Always looks up the fragment now in realtabcontent, so after a tab switch it finds the
        // newly shown one.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int rows() {
        return ((RecyclerView) view(R.id.data_question_bank)).getAdapter().getItemCount();
    }

    private void tap(int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // Takes the next started intent off the queue, so each call checks the following launch in
        // order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private boolean prompting() {
        // True while a shown dialog that holds the consent button is still open, since that button
        // marks the first-visit prompt.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.login_Dialog_consent_btn) != null);
    }

    @Test
    public void studentSeesSubjectChaptersStatisticsContinueCountdownAndFirstVisitPrompt() throws Exception {
        openTab(STUDENT);
        // The chapter rows, the total of 50 and the continue card are filled by separate answers,
        // so all three are awaited together.
        waitFor(() -> rows() == 2 && text(R.id.text_all).equals("50") && view(R.id.data_card_rl).getVisibility() == View.VISIBLE);
        assertEquals("建设工程经济", text(R.id.data_tab_text));
        assertEquals("22", text(R.id.text_do));
        assertEquals("5", text(R.id.text_err));
        assertEquals("距离考试还有", text(R.id.distance_text));
        // The countdown text is DateUtil.day of the subject's exam timestamp, so the expected
        // value uses the same call.
        assertEquals(DateUtil.day(1821229200), text(R.id.time));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompting());
        // Accepting the prompt opens the past papers screen with type 1.
        prompt.findViewById(R.id.login_Dialog_consent_btn).performClick();
        assertEquals("1", next(PreviousPastActivity.class).getStringExtra("type"));
        ((RecyclerView) view(R.id.data_question_bank)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second chapter row passes its id 112 and its name.
        Intent chapter = next(ChapterPracticeActivity.class);
        assertEquals(112, chapter.getIntExtra("n_id", 0));
        assertEquals("第二章 技术方案经济效果评价", chapter.getStringExtra("n_name"));
        // the second visit asks no more
        Constants.TAB_HOST.setCurrentTab(0);
        Constants.TAB_HOST.setCurrentTab(2);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> rows() == 2 && text(R.id.text_all).equals("50"));
        assertFalse(prompting());
    }

    @Test
    public void nonStudentSeesTheLockAndTheDialLink() {
        openTab(NOT_STUDENT);
        // For a non-student the bank content is hidden and the lock texts take its place.
        assertEquals(View.GONE, view(R.id.re_topic).getVisibility());
        assertEquals("题库仅对学员开放", text(R.id.text_one));
        TextView two = (TextView) view(R.id.text_two);
        assertEquals("若需购买课程,联系 400 123 4567", two.getText().toString());
        ((Spanned) two.getText()).getSpans(0, two.length(), ClickableSpan.class)[0].onClick(two);
        // The span's click starts a dial intent whose number uses hyphens where the shown text has
        // spaces.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
    }

    @Test
    public void staleTokenLogsOutOnTheTopicList() throws Exception {
        logIn(STUDENT);
        // Only the token is overwritten, so the phone and student flag stay saved but the backend
        // refuses every request.
        prefs().putSP("token", "stale");
        openTab(null);
        waitFor(() -> view(R.id.retry).getVisibility() == View.VISIBLE);
        // Retrying with the rejected token clears the saved token, opens the login screen and
        // finishes the main screen.
        tap(R.id.retry);
        waitFor(() -> prefs().getSP("token").isEmpty());
        next(NewLoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /**
     * Logs in the non-student and waits until the update check has saved both the update marker
     * and update data with the wanted mustUpdate flag. Only then does it open the bank tab, where
     * the dialog appears.
     */
    private Dialog updateDialog(int mustUpdate) throws Exception {
        logIn(NOT_STUDENT);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !prefs().getSP("update").isEmpty()
                && prefs().getSP(Constants.UPDATEANDROID).contains("\"mustUpdate\":" + mustUpdate));
        Constants.TAB_HOST.setCurrentTab(2);
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", ((TextView) dialog.findViewById(R.id.version_number)).getText().toString());
        assertEquals("1. 新增历年真题\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.login_txt)).getText().toString());
        return dialog;
    }

    @Test
    public void updateDialogShowsVersionAndNotesCancelClearsForcedStays() throws Exception {
        // An optional update can be cancelled: the dialog closes and the saved update marker
        // becomes empty.
        Dialog dialog = updateDialog(0);
        dialog.findViewById(R.id.cancel_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", prefs().getSP("update"));

        // Marking the backend's version row as forced makes the next check return mustUpdate 1.
        backend.table("version").get(0).getAsJsonObject().addProperty("mustUpdate", 1);
        dialog = updateDialog(1);
        // A forced update hides cancel, and tapping the update button leaves the dialog open.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_update).getVisibility());
        dialog.findViewById(R.id.update_center).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tilesAndContinueCardOpenTheirScreens() throws Exception {
        openTab(STUDENT);
        waitFor(() -> rows() == 2 && view(R.id.data_card_rl).getVisibility() == View.VISIBLE);
        // The wrong-answers tile opens its own screen. The collection and record tiles both open
        // past papers, with types 1 and 3, and favourites receives subject id 11.
        tap(R.id.rl_wrong);
        next(NewWrongActivity.class);
        tap(R.id.rl_collection);
        assertEquals("1", next(PreviousPastActivity.class).getStringExtra("type"));
        tap(R.id.rl_recode);
        assertEquals("3", next(PreviousPastActivity.class).getStringExtra("type"));
        tap(R.id.rl_favorite);
        assertEquals("11", next(NewDoCollActivity.class).getStringExtra("sid"));
        tap(R.id.data_card_rl);
        Intent card = next(ChapterPracticeActivity.class);
        assertEquals(112, card.getIntExtra("n_id", 0));
        // The continue card carries is_do 5 along with chapter 112 and its name.
        assertEquals(5, card.getIntExtra("is_do", 0));
        assertEquals("第二章 技术方案经济效果评价", card.getStringExtra("n_name"));
        tap(R.id.rl_record);
        // The practice-record tile starts for a result, and a result of 202 makes the main screen
        // switch to the home tab at index 0.
        ShadowActivity.IntentForResult record = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NewDoRecodeActivity.class.getName(), record.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(record.intent, 202, null);
        assertEquals(0, Constants.TAB_HOST.getCurrentTab());
    }

    @Test
    public void switchedSubjectIsKeptAndReloaded() throws Exception {
        openTab(STUDENT);
        waitFor(() -> rows() == 2);
        tap(R.id.data_tab_text_el);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The subject picker is started for a result and receives the number of subjects as size.
        assertEquals(2, pick.intent.getIntExtra("size", 0));
        NewAllProjectActivity subjects = Robolectric.buildActivity(NewAllProjectActivity.class, pick.intent).setup().get();
        ListView list = subjects.findViewById(R.id.list);
        assertEquals("一级建造师", subjects.getTitle().toString());
        assertEquals(2, list.getAdapter().getCount());
        // Picking the second subject saves its id 12 and its exam time, and closes the picker with
        // result 200.
        list.performItemClick(null, 1, 1);
        assertEquals(200, shadowOf(subjects).getResultCode());
        assertTrue(subjects.isFinishing());
        assertEquals("12", prefs().getSP("new_sid"));
        assertEquals(1821229200, prefs().getIntSP("exam_at"));

        // Delivering result 200 to the main screen reloads the tab for the new subject: one
        // chapter and 40 questions.
        shadowOf(main).receiveResult(pick.intent, 200, null);
        waitFor(() -> rows() == 1 && text(R.id.text_all).equals("40"));
        // its past paper's questions are not among the chapter questions counted
        assertEquals("0", text(R.id.text_do));
        assertEquals("建设工程法规及相关知识", text(R.id.data_tab_text));
        // reopened, the tab shows the subject's past paper to go on with
        Constants.TAB_HOST.setCurrentTab(0);
        Constants.TAB_HOST.setCurrentTab(2);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> view(R.id.data_card_rl).getVisibility() == View.VISIBLE);
        tap(R.id.data_card_rl);
        // For this subject the card opens the exercise screen in continue mode, with the past
        // paper's content.
        Intent paper = next(NewDoExActivity.class);
        assertEquals(1, paper.getIntExtra("countinue", 0));
        assertTrue(paper.getStringExtra("content").contains("2024年建设工程法规真题"));
    }

    @Test
    public void failedLoadShowsThePanelAndRetryReloadsOnlyTheList() throws Exception {
        logIn(STUDENT);
        prefs().putSP("new_sid", "11");
        prefs().putSP("new_name", "建设工程经济");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The port is cut from the end of the URL, so the backend can be restarted at the address
        // the app already uses.
        int port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        // Stopping the backend before opening the tab makes the tab's loads fail.
        backend.stop();
        Constants.TAB_HOST.setCurrentTab(2);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> view(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.re_topic).getVisibility());
        assertEquals("数据加载失败", text(R.id.text_one));
        assertEquals("请点击重试", text(R.id.text_two));

        backend = Backend.start(port);
        // Logging in again saves a token that the restarted backend itself issued.
        logIn(STUDENT);
        // Retry reloads only the chapter list: the rows return and the failure panel hides, but
        // the statistics total stays empty.
        tap(R.id.retry);
        waitFor(() -> rows() == 2);
        assertEquals(View.VISIBLE, view(R.id.re_topic).getVisibility());
        assertEquals(View.GONE, view(R.id.net_lin).getVisibility());
        assertEquals("", text(R.id.text_all));
    }
}
