/*
 * Shows a feedback form and calls postCode at creation; a MyPersonalBean answer fills the phone
 * field, and the send button posts the trimmed content and contact through feed_add. The profile
 * answer is handled here, and every other answer goes to FormActivity's onScuess.
 */
package io.dcloud.yuxue.activity.my;

import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newmy.FormActivity;
import io.dcloud.yuxue.bean.MyPersonalBean;
import io.dcloud.yuxue.presenter.MyPresenter.MyfeedBackPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The older feedback form: the text and a contact phone, filled in with the student's own. */
public class AdviceFeedBackActivity extends FormActivity {
    /**
     * Kept as a field because onScuess writes the fetched phone into it, while the content field
     * is only needed inside the click listener.
     */
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        MyfeedBackPresenter presenter = new MyfeedBackPresenter(this);
        EditText content = findViewById(R.id.advice_content);
        phone = findViewById(R.id.advice_phone);
        findViewById(R.id.advice_send).setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("content", content.getText().toString().trim());
            param.put("contact", phone.getText().toString().trim());
            presenter.feed_add(headmap(), param);
        });
        presenter.postCode(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof MyPersonalBean) {
            MyPersonalBean bean = (MyPersonalBean) o;
            if (bean.getErr() == 0) {
                phone.setText(bean.getData().getPhone());
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else {
            // Any other answer is left to FormActivity's own handling.
            super.onScuess(o);
        }
    }
}
