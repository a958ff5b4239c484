/*
 * Saves a trimmed, non-empty nickname through the personal presenter. A RegistBean answer goes to
 * FormActivity, which shows the message and closes the screen when err is 0.
 */
package io.dcloud.yuxue.activity.newmy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.presenter.MyPresenter.MyPersonalPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 修改昵称. */
public class NewNickActivity extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_nick);
        MyPersonalPresenter presenter = new MyPersonalPresenter(this);
        EditText nick = findViewById(R.id.nick_name);
        findViewById(R.id.nick_save).setOnClickListener(v -> {
            String text = nick.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showText(this, "请输入昵称");
                // An empty or all-space nickname sends no request.
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("nickname", text);
            presenter.upload(headmap(), param);
        });
    }
}
