/*
 * Changes the logged-in user's password with helpers shared from NewLoginActivity: filled gates
 * the send, text reads a field, and params builds the map. The phone is taken from the saved
 * preference "phone", not from a field, so the request names whichever phone was stored there. The
 * answer's message is shown in every case, and the screen closes when err is 0.
 */
package io.dcloud.yuxue.activity.newmy;

import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.filled;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.params;
import static io.dcloud.yuxue.activity.newlogin.NewLoginActivity.text;

import android.os.Bundle;
import android.widget.EditText;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

/** 修改密码: the old password proves the logged-in user, the new one replaces it (loginnew/forget_pass). */
public class NewUpdatePwsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pws);
        EditText old = findViewById(R.id.pws_old);
        EditText password = findViewById(R.id.pws_new);
        findViewById(R.id.pws_btn).setOnClickListener(v -> {
            if (filled(old, password)) {
                // The phone is read when the button is tapped, not in onCreate, so it uses the
                // value saved at that moment.
                String phone = SharedPreferencesUtil.getInstance(this).getSP("phone");
                new NewLoginPresenter(this).forgetPws(params("phone", phone, "old", text(old), "password", text(password)));
            }
        });
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            ToastUtil.showText(this, bean.getMsg());
            if (bean.getErr() == 0) {
                finish();
            }
        }
    }
}
