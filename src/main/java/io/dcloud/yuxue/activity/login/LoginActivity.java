/*
 * Logs in with phone and password, reusing the field checks and request building that
 * NewLoginActivity exposes as static helpers. The request goes out only when the phone check and
 * the password-filled check both pass. On an err 0 LoginBean the token, phone and is_stu go to
 * NewLoginActivity.keep with MainActivity as the next screen; any other err shows the server
 * message.
 */
package io.dcloud.yuxue.activity.login;

import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.filled;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.isPhone;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.params;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.text;

import android.os.Bundle;
import android.widget.EditText;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.base.LoginBean;
import io.dcloud.yuxue.presenter.LoginPresenter.LoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The older log in: phone and password (login/login); the token is kept, then the start screen. */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.login_phone);
        EditText password = findViewById(R.id.login_pass);
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            if (isPhone(phone) && filled(password)) {
                // Both fields are read at click time, so the latest input is what gets sent.
                new LoginPresenter(this).starts(params("phone", text(phone), "password", text(password)));
            }
        });
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof LoginBean) {
            LoginBean bean = (LoginBean) o;
            if (bean.getErr() == 0) {
                LoginBean.DataBean data = bean.getData();
                NewLoginActivity.keep(this, data.getToken(), data.getPhone(), data.getIs_stu(), MainActivity.class);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
