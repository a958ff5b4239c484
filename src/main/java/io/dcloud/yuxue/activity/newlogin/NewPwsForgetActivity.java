/*
 * Handles the three answers that the inherited form's requests bring back, telling them apart by
 * type: the registration check, the password change and the login. A code is requested only when
 * the check reports the phone as registered. A changed password leads to logIn, and the login
 * answer opens MainActivity. Any refused step shows the server's message instead.
 */
package io.dcloud.yuxue.activity.newlogin;

import android.os.Bundle;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newcourse.HasRegistBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 忘记密码: a code for a registered phone, then a new password (loginnew/forget_pass), logged in with
 * it, then the start screen. The code's success answer never reaches this screen.
 */
public class NewPwsForgetActivity extends CodeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("忘记密码", new NewLoginPresenter(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HasRegistBean) {
            HasRegistBean bean = (HasRegistBean) o;
            // Both err 0 and data 1 are needed; the 注册 screen asks for data 0 instead, so each
            // screen accepts only the phones the other refuses.
            if (bean.getErr() == 0 && bean.getData() == 1) {
                getCode();
                ToastUtil.showText(this, "正在发送验证码");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0) {
                logIn();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof NewLoginBean) {
            NewLoginActivity.loggedIn(this, (NewLoginBean) o, MainActivity.class);
        }
    }
}
