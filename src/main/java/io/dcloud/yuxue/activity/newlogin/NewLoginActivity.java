package io.dcloud.yuxue.activity.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newcourse.HasRegistBean;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 登录: phone and password; a registered phone logs in and the start screen opens. Links open 注册
 * and 忘记密码. Also holds what the account screens share: the field checks and keeping a log in.
 */
public class NewLoginActivity extends BaseActivity {
    private EditText phone;
    private EditText password;
    private NewLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        phone = findViewById(R.id.login_phone);
        password = findViewById(R.id.login_pass);
        presenter = new NewLoginPresenter(this);
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            if (isPhone(phone) && filled(password)) {
                presenter.isRegist(params("phone", text(phone)));
            }
        });
        findViewById(R.id.login_regist).setOnClickListener(v -> startActivity(new Intent(this, NewRegistActivity.class)));
        findViewById(R.id.login_forget).setOnClickListener(v -> startActivity(new Intent(this, NewPwsForgetActivity.class)));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof HasRegistBean) {
            HasRegistBean bean = (HasRegistBean) o;
            if (bean.getErr() == 0 && bean.getData() == 1) {
                presenter.starts(params("phone", text(phone), "password", text(password)));
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof NewLoginBean) {
            loggedIn(this, (NewLoginBean) o, MainActivity.class);
        }
    }

    public static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** True when every field holds text; otherwise the first empty field's hint is toasted. */
    public static boolean filled(EditText... fields) {
        for (EditText field : fields) {
            if (TextUtils.isEmpty(text(field))) {
                ToastUtil.showText(field.getContext(), field.getHint().toString());
                return false;
            }
        }
        return true;
    }

    /** True for a phone number (Constants.regExp); otherwise a toast says what is wrong. */
    public static boolean isPhone(EditText phone) {
        if (!filled(phone)) {
            return false;
        }
        if (!text(phone).matches(Constants.regExp)) {
            ToastUtil.showText(phone.getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** A request's parameters from key, value pairs. */
    public static Map<String, Object> params(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A log in's answer: kept and the next screen opened, or the server's msg shown. */
    static void loggedIn(Activity activity, NewLoginBean bean, Class<?> next) {
        if (bean.getErr() == 0) {
            NewLoginBean.DataBean data = bean.getData();
            keep(activity, data.getToken(), data.getPhone(), data.getIs_stu(), next);
        } else {
            ToastUtil.showText(activity, bean.getMsg());
        }
    }

    /** Keeps the token, phone and is_stu, then opens the next screen in place of the account screens. */
    public static void keep(Activity activity, String token, String phone, int isStu, Class<?> next) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(activity);
        sp.putSP("token", token);
        sp.putSP("phone", phone);
        sp.putSP("is_stu", "" + isStu);
        Intent intent = new Intent(activity, next);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
