package io.dcloud.yuxue.activity.newlogin;

import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.filled;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.isPhone;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.params;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.text;

import android.widget.EditText;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;

/**
 * The form of the register and forgot-password screens: phone, a code for it and a password. The code
 * button checks the phone (isRegist), the other button sets the password (forgetPws).
 */
abstract class CodeFormActivity extends BaseActivity {
    protected EditText phone;
    protected EditText code;
    protected EditText password;
    protected NewLoginPresenter presenter;
    /** True once the form is sent: the next RegistBean answers forgetPws, not getVerf. */
    protected boolean sent;

    protected void showForm(String title, NewLoginPresenter presenter) {
        setContentView(R.layout.activity_regist);
        setTitle(title);
        this.presenter = presenter;
        phone = findViewById(R.id.regist_phone);
        code = findViewById(R.id.regist_code);
        password = findViewById(R.id.regist_pass);
        findViewById(R.id.regist_get_code).setOnClickListener(v -> {
            if (isPhone(phone)) {
                sent = false;
                presenter.isRegist(params("phone", text(phone)));
            }
        });
        findViewById(R.id.regist_btn).setOnClickListener(v -> {
            if (isPhone(phone) && filled(code, password)) {
                sent = true;
                presenter.forgetPws(params("phone", text(phone), "code", text(code), "password", text(password)));
            }
        });
    }

    protected void getCode() {
        presenter.getVerf(params("phone", text(phone)));
    }

    protected void logIn() {
        presenter.starts(params("phone", text(phone), "password", text(password)));
    }
}
