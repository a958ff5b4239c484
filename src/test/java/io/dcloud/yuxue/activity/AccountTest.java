/*
 * Drives the account screens against the test backend: log in, register, forgotten password,
 * password change, interests and audition likes. Each test types into fields, taps a button, and
 * then waits either for a given toast or for the next started activity. It then checks what the
 * app saved in preferences or what the backend stored for the phone. Waits poll the main looper
 * through waitFor, so answers that arrive later still reach the assertions.
 */
package io.dcloud.yuxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.login.LoginActivity;
import io.dcloud.yuxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.yuxue.activity.newlogin.NewInterestedActivity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.activity.newlogin.NewPwsForgetActivity;
import io.dcloud.yuxue.activity.newlogin.NewRegistActivity;
import io.dcloud.yuxue.activity.newmy.NewUpdatePwsActivity;

public class AccountTest extends AppTest {

    /**
     * Replaces the whole text of the view with this id, which must be an EditText or the cast
     * fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the button and waits for the toast. */
    private void tap(Activity a, int id, String toast) throws InterruptedException {
        // Clearing the recorded toasts first stops an earlier toast with the same text from
        // satisfying the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void opened(Activity a, Class<?> next) throws InterruptedException {
        // Peeking leaves the intent queued for the get below, and waiting covers screens that
        // start the next one only after an asynchronous answer.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns the JSON text of the backend field, so strings keep their quotes and arrays print
     * compactly, which is why the tests compare against quoted passwords and [1,3].
     */
    private String stored(String phone, String key) {
        return backend.find("students", "phone", phone).get(key).toString();
    }

    @Test
    public void logInChecksThePhoneThenThePassword() throws Exception {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // An unregistered number is refused before the password matters.
        type(a, R.id.login_phone, "13900000000");
        type(a, R.id.login_pass, "123456");
        tap(a, R.id.login_btn, "该手机号未注册");
        // The known student with a wrong password gets the password error instead.
        type(a, R.id.login_phone, STUDENT);
        type(a, R.id.login_pass, "654321");
        tap(a, R.id.login_btn, "密码错误");
        type(a, R.id.login_pass, "123456");
        // A successful login shows no toast to wait for, so the test waits for the main screen to
        // be started.
        a.findViewById(R.id.login_btn).performClick();
        opened(a, MainActivity.class);
        assertFalse(prefs().getSP("token").isEmpty());
        assertEquals(STUDENT, prefs().getSP("phone"));
        assertEquals("1", prefs().getSP("is_stu"));
    }

    @Test
    public void logInRefusesEmptyOrWrongFieldsAndLinks() throws Exception {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Fields are refused in order: empty phone, then a ten-digit number that fails the phone
        // check, then an empty password.
        tap(a, R.id.login_btn, "请输入手机号");
        type(a, R.id.login_phone, "2380000000");
        tap(a, R.id.login_btn, "请输入正确的手机号");
        type(a, R.id.login_phone, STUDENT);
        tap(a, R.id.login_btn, "请输入密码");
        // The register and forgot links each start their screen without any backend call.
        a.findViewById(R.id.login_regist).performClick();
        opened(a, NewRegistActivity.class);
        a.findViewById(R.id.login_forget).performClick();
        opened(a, NewPwsForgetActivity.class);
    }

    @Test
    public void registerSetsTheAccountAndLogsIn() throws Exception {
        NewRegistActivity a = Robolectric.buildActivity(NewRegistActivity.class).setup().get();
        type(a, R.id.regist_phone, STUDENT);
        // A registered number is refused before any code is sent.
        tap(a, R.id.regist_get_code, "该手机号已注册");
        String phone = "13900000009";
        type(a, R.id.regist_phone, phone);
        tap(a, R.id.regist_get_code, "验证码已发送");
        // The code is read from the sms record the backend kept for this phone.
        type(a, R.id.regist_code, backend.find("sms", "phone", phone).get("code").getAsString());
        type(a, R.id.regist_pass, "abc123");
        a.findViewById(R.id.regist_btn).performClick();
        opened(a, NewInterestedActivity.class);
        assertFalse(prefs().getSP("token").isEmpty());
        // A new registration is saved with is_stu 2, while the demo student has 1.
        assertEquals("2", prefs().getSP("is_stu"));
        assertEquals("\"abc123\"", stored(phone, "password"));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        NewPwsForgetActivity a = Robolectric.buildActivity(NewPwsForgetActivity.class).setup().get();
        type(a, R.id.regist_phone, "13900000000");
        tap(a, R.id.regist_get_code, "该手机号未注册");
        type(a, R.id.regist_phone, STUDENT);
        // The test waits for the sms record separately, because this toast alone does not show
        // that the code is stored.
        tap(a, R.id.regist_get_code, "正在发送验证码");
        waitFor(() -> backend.find("sms", "phone", STUDENT) != null);
        String code = backend.find("sms", "phone", STUDENT).get("code").getAsString();
        // Appending a digit gives a code that cannot match, so the reset must be refused.
        type(a, R.id.regist_code, code + "0");
        type(a, R.id.regist_pass, "654321");
        tap(a, R.id.regist_btn, "验证码错误");
        type(a, R.id.regist_code, code);
        a.findViewById(R.id.regist_btn).performClick();
        opened(a, MainActivity.class);
        assertFalse(prefs().getSP("token").isEmpty());
        assertEquals("\"654321\"", stored(STUDENT, "password"));
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        logIn(STUDENT);
        NewUpdatePwsActivity a = Robolectric.buildActivity(NewUpdatePwsActivity.class).setup().get();
        type(a, R.id.pws_old, "111111");
        type(a, R.id.pws_new, "654321");
        // Only the student's current password, 123456, lets the new one be stored.
        tap(a, R.id.pws_btn, "原密码错误");
        type(a, R.id.pws_old, "123456");
        tap(a, R.id.pws_btn, "密码设置成功");
        // On success the screen closes itself.
        assertTrue(a.isFinishing());
        assertEquals("\"654321\"", stored(STUDENT, "password"));
    }

    @Test
    public void interestsAreKeptForTheStudent() throws Exception {
        logIn(NOT_STUDENT);
        NewInterestedActivity a = Robolectric.buildActivity(NewInterestedActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // The backend offers three projects, and nothing is checked at first.
        assertEquals(3, list.getCount());
        tap(a, R.id.interest_ok, "请选择感兴趣的项目");
        // Checking rows 0 and 2 stores project ids [1,3] for the user.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        a.findViewById(R.id.interest_ok).performClick();
        opened(a, MainActivity.class);
        assertEquals("[1,3]", stored(NOT_STUDENT, "like_pid"));
    }

    @Test
    public void auditionRowLikesItsProject() throws Exception {
        logIn(STUDENT);
        NewAuditionAllProjectActivity a = Robolectric.buildActivity(NewAuditionAllProjectActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        ShadowToast.reset();
        // The row view is built straight from the adapter for position 1, and its like button
        // stores project id 2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_like).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[2]", stored(STUDENT, "like_pid"));
    }

    @Test
    public void olderLogIn() throws Exception {
        // The older login screen uses the same field ids and the same wrong-password message as
        // the new one.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phone, STUDENT);
        type(a, R.id.login_pass, "000000");
        tap(a, R.id.login_btn, "密码错误");
        type(a, R.id.login_pass, "123456");
        a.findViewById(R.id.login_btn).performClick();
        opened(a, MainActivity.class);
        assertFalse(prefs().getSP("token").isEmpty());
    }
}
