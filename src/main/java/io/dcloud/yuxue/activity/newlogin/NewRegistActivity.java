package io.dcloud.yuxue.activity.newlogin;

import android.os.Bundle;

import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newcourse.HasRegistBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 注册: a code for a phone not yet registered, then the password; the account is set with phone, code
 * and password (loginnew/forget_pass), logged in, and the interests follow.
 */
public class NewRegistActivity extends CodeFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm("注册", new NewLoginPresenter(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HasRegistBean) {
            HasRegistBean bean = (HasRegistBean) o;
            if (bean.getErr() == 0 && bean.getData() == 0) {
                getCode();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0 && sent) {
                logIn();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof NewLoginBean) {
            NewLoginActivity.loggedIn(this, (NewLoginBean) o, NewInterestedActivity.class);
        }
    }
}
