/*
 * Shows the installed version and asks a presenter for update info; when an UpdateBean with info
 * arrives, it saves that through MainActivity.keepUpdate and reads the stored comparison back to
 * pick the text.
 */
package io.dcloud.yuxue.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.presenter.MyPresenter.MyPersonalPresenter;
import io.dcloud.yuxue.util.SharedPreferencesUtil;

/** 关于我们: this app's version and whether a newer one is out. */
public class AboutActivity extends BaseActivity {
    private TextView newer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        newer = findViewById(R.id.about_new);
        try {
            TextView version = findViewById(R.id.about_version);
            // If the package lookup fails, the version view keeps the text from its layout.
            version.setText("当前版本 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new MyPersonalPresenter(this).update();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof UpdateBean && ((UpdateBean) o).getInfo() != null) {
            UpdateBean.InfoBean info = ((UpdateBean) o).getInfo();
            // keeps the info as MainActivity does; "update" is below 0 when the version is newer
            MainActivity.keepUpdate(this, (UpdateBean) o);
            String update = SharedPreferencesUtil.getInstance(this).getSP("update");
            // A newer version is announced only when needUpdate is 1 and the stored comparison is
            // below 0; otherwise the latest-version text is shown.
            boolean isNew = info.getNeedUpdate() == 1 && Integer.parseInt(update) < 0;
            newer.setText(isNew ? "发现新版本 V" + info.getHighVer() : "已是最新版本");
        }
    }
}
