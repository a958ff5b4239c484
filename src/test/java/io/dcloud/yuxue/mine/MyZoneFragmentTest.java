/*
 * Robolectric tests of the mine tab for a student. They check the header fields and the order
 * pager that openMine shows, where every menu row leads, an avatar delivered through
 * onActivityResult, and a profile edit in UpdateInfoActivity whose new name and avatar reach the
 * mine view. Results that come back from the backend are waited on through waitFor. Started
 * activities are read with shadowOf(main.get()).getNextStartedActivity(), which hands them out in
 * the order they were started.
 */
package io.dcloud.yuxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;


import org.junit.Test;
import org.robolectric.Robolectric;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.PagesAdapter;
import io.dcloud.yuxue.activity.my.UpdateInfoActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.fragment.MyZoneFragment;

public class MyZoneFragmentTest extends MineBase {

    @Test
    public void showsStudentOrdersAndRowsOpenScreens() throws Exception {
        View mine = openMine().requireView();
        // The name is waited for first, and once it shows, the phone and nickname lines are
        // asserted directly.
        waitFor(() -> text(mine, R.id.my_name).equals("张小明"));
        assertEquals(STUDENT, text(mine, R.id.my_phone));
        assertEquals("昵称:小明", text(mine, R.id.my_nick));
        PagesAdapter orders = (PagesAdapter) Constants.ORDERPAGER.getAdapter();
        assertEquals("待支付", orders.getPageTitle(1));
        // Page 1 is the unpaid page, built with state 0, the same value OrderTest passes to
        // OrderFragment for unpaid orders.
        assertEquals(0, orders.getItem(1).requireArguments().getInt("state"));
        // Row i of my_rows must start screens[i] under io.dcloud.yuxue.activity, so this array's
        // order is the row order, and its sixteen entries mean sixteen rows are clicked.
        String[] screens = {"my.UpdateInfoActivity", "newmy.NewNickActivity", "newmy.NewUpdatePwsActivity",
                "newmy.MyAddressActivity", "newmy.NewInformationActivity", "my.MyTeacherActivity", "newmy.NewFeedActivity",
                "my.AdviceFeedBackActivity", "newmy.NewFeedListActivity", "zxing.activity.CaptureActivity",
                "my.MyQuestionsActivity", "newcourse.NewCollectCourseActiity", "course.MyCourseActivity",
                "course.RecodeActivity", "AboutActivity", "newlogin.NewLoginActivity"};
        ListView rows = mine.findViewById(R.id.my_rows);
        for (int i = 0; i < screens.length; i++) {
            // No view is passed and the id is 0, so only the position chooses the row.
            rows.performItemClick(null, i, 0);
            assertEquals("io.dcloud.yuxue.activity." + screens[i],
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // the last row logs out
        assertEquals("", prefs().getSP("token"));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        MyZoneFragment zone = openMine();
        // Request code 1 with RESULT_OK and the PNG Uri from png() goes straight to the fragment,
        // so no picker activity is involved.
        zone.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(png()));
        ImageView head = zone.requireView().findViewById(R.id.my_head);
        waitFor(() -> head.getDrawable() != null);
        assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());
    }

    @Test
    public void profileSavesNameAndAvatarThenMineShowsThem() throws Exception {
        View mine = openMine().requireView();
        ((ListView) mine.findViewById(R.id.my_rows)).performItemClick(null, 0, 0);
        // Row 0 starts UpdateInfoActivity, as screens[0] above says, and its intent is reused to
        // build that activity.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        UpdateInfoActivity info = Robolectric.buildActivity(UpdateInfoActivity.class, intent).setup().get();
        pick(info, R.id.info_head);
        waitFor(() -> text(info, R.id.info_head).equals("图片已上传"));
        ((EditText) info.findViewById(R.id.info_name)).setText("张大明");
        info.findViewById(R.id.info_save).performClick();
        waitFor(info::isFinishing);
        // The test relies on pausing and resuming main to make the mine view show the saved name
        // and an avatar.
        main.pause().resume();
        ImageView head = mine.findViewById(R.id.my_head);
        waitFor(() -> text(mine, R.id.my_name).equals("张大明") && head.getDrawable() != null);
    }
}
