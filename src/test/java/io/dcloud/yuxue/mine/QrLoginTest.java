/*
 * Tests web login by QR code: scanning a code through CaptureActivity, confirming it in
 * ScannerSureActivity, and refusing codes that are unknown or expired. The session row in the
 * backend's qr_codes table is expected at state 1 after the scan, then at state 2 with the
 * student's uid after the confirmation.
 */
package io.dcloud.yuxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.yuxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.yuxue.base.Constants;

public class QrLoginTest extends MineBase {

    /**
     * The code is passed in the intent extra, and the helper returns only once the activity is
     * finishing, so callers can then read its toast and the activity it started.
     */
    private CaptureActivity scan(String code) throws Exception {
        Intent intent = new Intent().putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, code);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        waitFor(capture::isFinishing);
        return capture;
    }

    @Test
    public void scanThenConfirmLogsTheSiteIn() throws Exception {
        logIn(STUDENT);
        CaptureActivity capture = scan("web-login-7f3a");
        // Backend.find returns the row object held in the table, not a copy, so the later checks
        // on state and uid see what the server wrote after the confirmation.
        JsonObject session = backend.find("qr_codes", "code", "web-login-7f3a");
        assertEquals(1, session.get("state").getAsInt());
        Intent intent = shadowOf(capture).getNextStartedActivity();
        ScannerSureActivity sure = Robolectric.buildActivity(ScannerSureActivity.class, intent).setup().get();
        View button = sure.findViewById(R.id.scan_sure);
        waitFor(button::isEnabled);
        button.performClick();
        waitFor(sure::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, session.get("state").getAsInt());
        assertEquals(1, session.get("uid").getAsInt());
    }

    @Test
    public void unknownOrExpiredCodeRefused() throws Exception {
        logIn(STUDENT);
        String[][] cases = {{"web-login-xxxx", "二维码无效"}, {"web-login-0c21", "二维码已过期,请刷新后重新扫描"}};
        for (String[] c : cases) {
            CaptureActivity capture = scan(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refused code must not open the confirmation screen.
            assertNull(shadowOf(capture).getNextStartedActivity());
        }
    }
}
