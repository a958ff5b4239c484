/*
 * Shared helpers for the course screens' tests, built on AppTest's waitFor. start builds a screen
 * through its full lifecycle. texts, waitRows and waitToast read and wait on what the screen
 * shows. tapAndConfirm and opened drive a tap and read the screen it launched. When a wait times
 * out, waitRows and waitToast turn the failure into an expected-versus-actual comparison.
 */
package io.dcloud.yuxue.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.R;

/** What the course screens' tests share: starting a screen, waiting for rows or a toast, taps. */
abstract class CourseBase extends AppTest {

    /**
     * setClass fills in the component, so callers pass a bare Intent carrying only extras; setup
     * runs create, start and resume, so the screen's startup requests are already sent when this
     * returns.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The texts of a list's rows, its footer left out. */
    static List<String> texts(ListView list) {
        List<String> rows = new ArrayList<>();
        // Without an adapter the loop runs zero times and the result is empty; footers such as a
        // load-more row are excluded from the count.
        for (int i = 0; list.getAdapter() != null && i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row that is itself a TextView is read directly; otherwise its coll_name child
            // supplies the text.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.coll_name))).getText().toString());
        }
        return rows;
    }

    /** Waits until the list shows these rows. */
    void waitRows(ListView list, String... rows) throws InterruptedException {
        try {
            waitFor(() -> texts(list).equals(Arrays.asList(rows)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(rows), texts(list));
        }
    }

    void waitToast(String text) throws InterruptedException {
        try {
            // Only the latest toast is compared, so a toast with the same text shown earlier
            // satisfies this at once.
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps a row and confirms the dialog it opens. */
    static void tapAndConfirm(ListView list, int row) {
        // The item click must open an AlertDialog, because its positive button is clicked straight
        // away.
        shadowOf(list).performItemClick(row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen a tap opened. */
    static Intent opened(Activity from, Class<?> screen) {
        // Idling runs posted work so a start made from a callback is recorded;
        // getNextStartedActivity consumes it, so the next call sees the following start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
