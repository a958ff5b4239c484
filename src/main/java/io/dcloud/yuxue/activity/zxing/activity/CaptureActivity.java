package io.dcloud.yuxue.activity.zxing.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewScanPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * 扫一扫: the camera is a device and is not rebuilt, the scanned text arrives as the extra
 * Constants.INTENT_EXTRA_KEY_QR_SCAN. A web site's login code is registered and then confirmed in
 * ScannerSureActivity.
 */
public class CaptureActivity extends BaseActivity {
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN);
        if (code == null) {
            // no camera here: without a scanned text there is nothing to register
            ToastUtil.showText(this, "未扫描到二维码");
            finish();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        new NewScanPresenter(this).getScan(headmap(), param);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof RegistBean) {
            if (((RegistBean) o).getErr() == 0) {
                startActivity(new Intent(this, ScannerSureActivity.class).putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, code));
            } else {
                ToastUtil.showText(this, ((RegistBean) o).getMsg());
            }
            finish();
        }
    }
}
