/*
 * Shows one agreement: onCreate sends the agreement id from the intent to NewAgreementPresenter,
 * and the reply bean arrives in onScuess, which fills the title and text views or shows the server
 * message.
 */
package io.dcloud.yuxue.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newcourse.NewAgreementBean;
import io.dcloud.yuxue.presenter.NewCoursePresenter.NewAgreementPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The agreement to sign (agreeId): its title and text. */
public class AgreementActivity extends BaseActivity {
    private TextView title;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        title = findViewById(R.id.agreement_title);
        text = findViewById(R.id.agreement_text);
        Map<String, Object> params = new HashMap<>();
        // A missing "agreeId" extra is sent as agr_id 0 rather than failing here.
        params.put("agr_id", getIntent().getIntExtra("agreeId", 0));
        new NewAgreementPresenter(this).starts(headmap(), params);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewAgreementBean) {
            NewAgreementBean bean = (NewAgreementBean) o;
            // Err 0 is success; any other err leaves both views as laid out and toasts the server
            // message instead.
            if (bean.getErr() == 0) {
                title.setText(bean.getData().getTitle());
                text.setText(bean.getData().getContent());
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
