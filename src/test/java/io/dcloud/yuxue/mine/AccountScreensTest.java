/*
 * Checks four account screens against the seeded backend: nickname editing, the about page's
 * version check, message types with their unread counts, and the teacher list. Each test builds
 * its activity with Robolectric, acts on its views, and waits for the asynchronous result in the
 * view or in the backend tables.
 */
package io.dcloud.yuxue.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.AboutActivity;
import io.dcloud.yuxue.activity.my.MyTeacherActivity;
import io.dcloud.yuxue.activity.newmy.NewInformationActivity;
import io.dcloud.yuxue.activity.newmy.NewInformationListActivity;
import io.dcloud.yuxue.activity.newmy.NewNickActivity;

public class AccountScreensTest extends MineBase {

    @Test
    public void nickEmptyRefusedThenSaved() throws Exception {
        logIn(STUDENT);
        NewNickActivity nick = Robolectric.buildActivity(NewNickActivity.class).setup().get();
        nick.findViewById(R.id.nick_save).performClick();
        // The empty-name check runs on the click itself, so the toast is read at once without
        // waiting.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.nick_name)).setText("学霸");
        nick.findViewById(R.id.nick_save).performClick();
        waitFor(nick::isFinishing);
        // The saved nickname is found in the students row whose phone is STUDENT, so the save is
        // tied to the logged-in phone.
        assertEquals("学霸", backend.find("students", "phone", STUDENT).get("nickname").getAsString());
    }

    @Test
    public void aboutShowsVersionAndWhetherANewerOneIsOut() throws Exception {
        // No login here, so the version check works without a session.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 V1.0.0", text(about, R.id.about_version));
        waitFor(() -> text(about, R.id.about_new).equals("发现新版本 V1.1.0"));
        // With highVer set equal to the current 1.0.0, the check reports up to date, so an equal
        // version counts as not newer.
        backend.table("version").get(0).getAsJsonObject().addProperty("highVer", "1.0.0");
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> text(again, R.id.about_new).equals("已是最新版本"));
    }

    @Test
    public void messageTypesWithUnreadOpenTheirMessages() throws Exception {
        logIn(STUDENT);
        // The controller is kept so the types screen can be paused and resumed later to reload.
        ActivityController<NewInformationActivity> types = Robolectric.buildActivity(NewInformationActivity.class).setup();
        ListView typeRows = types.get().findViewById(R.id.list);
        waitFor(() -> typeRows.getAdapter() != null);
        assertEquals("系统消息(1条未读)", typeRows.getAdapter().getItem(0));
        typeRows.performItemClick(null, 0, 0);
        NewInformationListActivity list = Robolectric.buildActivity(NewInformationListActivity.class,
                shadowOf(types.get()).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && text(list, R.id.list_head).equals("系统消息"));
        assertEquals(2, rows.getCount());
        // Pausing and resuming refetches the counts; opening the list marked the one unread
        // message as read, so it shows 0.
        types.pause().resume();
        waitFor(() -> typeRows.getAdapter().getItem(0).equals("系统消息(0条未读)"));
    }

    @Test
    public void teachersOfTheStudentsProjects() throws Exception {
        logIn(STUDENT);
        MyTeacherActivity teachers = Robolectric.buildActivity(MyTeacherActivity.class).setup().get();
        ListView rows = teachers.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        // The list has one row per teacher, each as name, two spaces, then course.
        assertEquals(3, rows.getCount());
        assertEquals("王建国  建设工程经济", rows.getAdapter().getItem(0));
    }
}
