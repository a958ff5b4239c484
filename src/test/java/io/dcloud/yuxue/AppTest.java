package io.dcloud.yuxue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.dcloud.yuxue.util.OtherUtils;
import io.dcloud.yuxue.util.SharedPreferencesUtil;

/**
 * Base of the app's tests: each test gets a fresh backend stand-in on a free loopback port, with
 * the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The demo student of data.json, and a user who is not a student. */
    protected static final String STUDENT = "13800000001";
    protected static final String NOT_STUDENT = "13800000002";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("yuxue.server", backend.url());
        // the tap debounce keeps the last tap in a static; a new test's clock starts again
        Field lastClick = OtherUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Saves what a log in saves: the token the backend issued, the phone and is_stu. */
    protected void logIn(String phone) {
        JsonObject student = backend.find("students", "phone", phone);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putSP("token", backend.login(student));
        sp.putSP("phone", phone);
        sp.putSP("is_stu", student.get("is_stu").getAsString());
    }

    protected SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (an answer has arrived), for 10 s at most. */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("no answer in time", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
