/*
 * Tests the question-bank screens: a chapter's question types, the practice records in three
 * lists, the favourite topics page, and the toast a stale token produces. The helpers open each
 * activity with the extras it reads, then wait until a list has an adapter. A list gets its
 * adapter only after its backend answer has been shown.
 */
package io.dcloud.yuxue.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newdoexeces.ChapterPracticeActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoCollActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoRecodeActivity;
import io.dcloud.yuxue.fragment.newmy.NewTopicCollFragment;
import io.dcloud.yuxue.util.DateUtil;

public class BankScreensTest extends AppTest {

    /**
     * Opens chapter 111, and the screen uses the passed name as its title.
     */
    private ChapterPracticeActivity chapter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterPracticeActivity.class);
        return Robolectric.buildActivity(ChapterPracticeActivity.class, intent.putExtra("n_id", 111).putExtra("n_name", "第一章")).setup().get();
    }

    private ListView loaded(ListView list) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Opens the favourites screen for a subject id and takes the topics page's list from among its
     * fragments, failing the test if no such page was added.
     */
    private ListView favourites(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDoCollActivity.class).putExtra("sid", sid);
        NewDoCollActivity coll = Robolectric.buildActivity(NewDoCollActivity.class, intent).setup().get();
        for (Object page : coll.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewTopicCollFragment) {
                return ((NewTopicCollFragment) page).getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no topics page");
    }

    @Test
    public void chapterPracticeListsTheChaptersQuestionTypes() throws Exception {
        logIn(STUDENT);
        ChapterPracticeActivity chapter = chapter();
        ListView types = loaded(chapter.findViewById(R.id.list));
        assertEquals("第一章", chapter.getTitle().toString());
        assertEquals(2, types.getCount());
        assertEquals("单项选择题 共20题", types.getItemAtPosition(0));
    }

    @Test
    public void practiceRecordsShowLogsDaysAndWeeksAndGoDoReturns202() throws Exception {
        logIn(STUDENT);
        // The records screen reads its subject from new_sid, so the test sets it directly.
        prefs().putSP("new_sid", "11");
        NewDoRecodeActivity records = Robolectric.buildActivity(NewDoRecodeActivity.class).setup().get();
        ListView logs = loaded(records.findViewById(R.id.recode_list));
        ListView days = loaded(records.findViewById(R.id.day_list));
        ListView weeks = loaded(records.findViewById(R.id.week_list));
        assertEquals(3, logs.getCount());
        // The log row's date comes from DateUtil.getYear of the record's timestamp, so the
        // expected text uses the same call.
        assertEquals(DateUtil.getYear(1765886400) + " 第二章 技术方案经济效果评价 做题5道 错1道", logs.getItemAtPosition(0));
        assertEquals(3, days.getCount());
        assertEquals("2025-12-12 做题10道", days.getItemAtPosition(0));
        assertEquals(2, weeks.getCount());
        assertEquals("2025-12-15 至 2025-12-21 做题12道", weeks.getItemAtPosition(1));
        // Go do closes the records screen with result code 202.
        records.findViewById(R.id.go_do).performClick();
        assertEquals(202, shadowOf(records).getResultCode());
        assertTrue(records.isFinishing());
    }

    @Test
    public void favouritesShowTheStudentsTopicsOfTheSubject() throws Exception {
        logIn(STUDENT);
        ListView topics = loaded(favourites("11"));
        assertEquals(2, topics.getCount());
        assertEquals("静态投资回收期的计算方法是？", topics.getItemAtPosition(1));
        // Subject 21 has no favourites, so the header next to its list shows the empty text.
        TextView head = ((View) loaded(favourites("21")).getParent()).findViewById(R.id.list_head);
        assertEquals("暂无数据", head.getText().toString());
    }

    @Test
    public void screensToastTheServersMessage() throws Exception {
        // The backend rejects this token, so each of the three screens toasts the server's
        // message. The test waits for six toasts in all before it looks for the expired-login one.
        prefs().putSP("token", "stale");
        chapter();
        favourites("11");
        Robolectric.buildActivity(NewDoRecodeActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() >= 6);
        assertTrue(ShadowToast.showedToast("登录已过期,请重新登录"));
    }
}
