/*
 * Gives the tests of the 我的 tab a common base: opening MainActivity on that tab, reading a
 * TextView's text, and answering an image pick with a PNG from the source tree. The helpers are
 * static apart from openMine, whose controller stays in the main field.
 */
package io.dcloud.yuxue.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.fragment.MyZoneFragment;

/** What the tests of the mine tab share. */
abstract class MineBase extends AppTest {
    /**
     * Set by openMine and kept so that a subclass can drive the activity's lifecycle afterwards.
     */
    ActivityController<MainActivity> main;

    /** The demo student's 我的 tab. */
    MyZoneFragment openMine() {
        logIn(STUDENT);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab 3 is chosen through the static TAB_HOST, which is only usable once MainActivity has
        // been set up.
        Constants.TAB_HOST.setCurrentTab(3);
        // The tab switch replaces the fragment in realtabcontent through a pending transaction,
        // which idling runs before the lookup.
        shadowOf(getMainLooper()).idle();
        return (MyZoneFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Going through the decor view lets one lookup serve both activities and other roots.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the view that opens the picker and picks a small PNG. */
    static void pick(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The tap must have started an activity for result, or this step fails.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is handed straight back as RESULT_OK with the PNG's uri as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(png()));
    }

    static Uri png() {
        // The path is relative to the working directory the tests run from, made absolute for the
        // file uri.
        return Uri.fromFile(new File("src/main/res/mipmap-xhdpi/net.png").getAbsoluteFile());
    }
}
