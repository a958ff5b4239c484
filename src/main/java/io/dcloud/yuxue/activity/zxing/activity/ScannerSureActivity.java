package io.dcloud.yuxue.activity.zxing.activity;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewScanPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * Confirms the web site's login for the scanned code: the button is enabled once the code is
 * checked again (getScan) and logs the site in (getScanLogin); a refused code closes the screen.
 */
public class ScannerSureActivity extends BaseActivity {
    private View sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_sure);
        NewScanPresenter presenter = new NewScanPresenter(this);
        Map<String, Object> param = new HashMap<>();
        param.put("code", getIntent().getStringExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN));
        sure = findViewById(R.id.scan_sure);
        sure.setOnClickListener(v -> presenter.getScanLogin(headmap(), param));
        presenter.getScan(headmap(), param);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            if (bean.getErr() == 0 && !sure.isEnabled()) {
                sure.setEnabled(true);
            } else {
                ToastUtil.showText(this, bean.getMsg());
                finish();
            }
        }
    }
}
