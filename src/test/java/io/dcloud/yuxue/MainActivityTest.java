/*
 * Robolectric tests of how the main screen starts. With no saved token it finishes and opens the
 * login screen. After a student logs in it builds the four tabs with the main fragment first, and
 * the backend's answers leave the user info, the student flag and the update data in preferences.
 */
package io.dcloud.yuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.fragment.MainFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void withoutTokenOpensLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTokenShowsTabsAndKeepsStudentAndUpdate() throws Exception {
        logIn(STUDENT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String tab : new String[]{"首页", "课程", "题库", "我的"}) {
            assertNotNull(shadowOf(Constants.TAB_HOST).getSpecByTag(tab));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof MainFragment);
        // The user info and update answers arrive asynchronously, so the test polls the main
        // looper until both have been saved.
        waitFor(() -> prefs().getSP("user_info").contains("张小明") && !prefs().getSP("update").isEmpty());
        assertEquals("1", prefs().getSP("is_stu"));
        assertEquals("0", prefs().getSP(Constants.SHOWdirect));
        assertTrue(Integer.parseInt(prefs().getSP("update")) < 0);
        // The saved Android update data must carry the version 1.1.0 that the backend's version
        // table serves.
        assertTrue(prefs().getSP(Constants.UPDATEANDROID).contains("1.1.0"));
    }
}
