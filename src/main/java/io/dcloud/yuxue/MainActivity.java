/*
 * Starts the app: with no stored token it opens the login screen and ends itself, otherwise it
 * builds four tabs and asks two presenters for the newest version and for the student's data.
 * onScuess handles an UpdateBean or a NewLoginBean, telling them apart by type and saving their
 * contents to SharedPreferences, and onFaile shows the error text. keepUpdate and compareVersion
 * are static, and AboutActivity calls keepUpdate as well.
 */
package io.dcloud.yuxue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.fragment.MainFragment;
import io.dcloud.yuxue.fragment.MyZoneFragment;
import io.dcloud.yuxue.fragment.newbank.TopicFragment;
import io.dcloud.yuxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.MainPresenter.MainFragmentPresenter;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.util.GsonUtil;
import io.dcloud.yuxue.util.OSUtil;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.ToastUtil;

/**
 * The start: without a stored token the login screen, otherwise the four tabs; it keeps the update
 * info and the student's data that the tabs read.
 */
public class MainActivity extends AppCompatActivity implements Contract.BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish plus return stops here, so no layout is set and no request is sent while the user
        // still has to log in.
        if (SharedPreferencesUtil.getInstance(this).getSP("token").isEmpty()) {
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        // setup must run before any addTab; it binds the host to this activity's fragment manager
        // and to the realtabcontent container that shows each tab's fragment.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(tabHost, "首页", MainFragment.class);
        addTab(tabHost, "课程", NewCourseFragment.class);
        addTab(tabHost, "题库", TopicFragment.class);
        addTab(tabHost, "我的", MyZoneFragment.class);
        // Published in a static field of Constants, which holds the host, and through it this
        // activity's views, until something replaces it.
        Constants.TAB_HOST = tabHost;

        new MainFragmentPresenter(this).update();
        Map<String, Object> headmap = BaseActivity.headmap(this);
        Map<String, Object> params = new HashMap<>();
        // The push registration id and a device kind, 3 on a pad and 4 otherwise, go along with
        // the headers from BaseActivity.headmap.
        params.put("info", JPushInterface.getRegistrationID(this));
        params.put("term_type", OSUtil.isPad(this) ? 3 : 4);
        new NewLoginPresenter(this).stuInfo(headmap, params);
    }

    private void addTab(FragmentTabHost tabHost, String name, Class<? extends Fragment> fragment) {
        // The label also serves as the tab's tag, and the host creates the fragment class with no
        // arguments when the tab is first shown.
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(name), fragment, null);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof UpdateBean) {
            keepUpdate(this, (UpdateBean) o);
        } else if (o instanceof NewLoginBean) {
            NewLoginBean bean = (NewLoginBean) o;
            // Only a reply with err 0 and data saves anything: the user info goes in whole as
            // JSON, and is_stu and show_direct again as strings; any other reply shows its msg.
            if (bean.getErr() == 0 && bean.getData() != null) {
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
                sp.putSP("user_info", GsonUtil.toJsonStr(bean.getData()));
                sp.putSP("is_stu", "" + bean.getData().getIs_stu());
                sp.putSP(Constants.SHOWdirect, "" + bean.getData().getShow_direct());
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(this, error);
    }

    /**
     * Keeps the newest version's info for the update dialog: the info as JSON, its download address,
     * and under "update" a number below 0 when that version is newer than this app's.
     */
    public static void keepUpdate(Context context, UpdateBean bean) {
        // Without info nothing is stored, so any version info and "update" value saved earlier
        // stay as they were.
        UpdateBean.InfoBean info = bean.getInfo();
        if (info == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        sp.putSP(Constants.UPDATEANDROID, GsonUtil.toJsonStr(info));
        sp.putSP("highVersionsUrl", info.getDownloadUrl());
        try {
            // If the package lookup fails, the JSON and address are already saved but "update"
            // keeps its earlier value.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            sp.putSP("update", "" + compareVersion(version, info.getHighVer()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Below 0 when a is older than b, 0 when equal, above 0 when newer ("1.2.0" style). */
    static int compareVersion(String a, String b) {
        // Splits on dots and compares part by part as integers, a missing part counting as 0:
        // "1.2" against "1.2.1" reaches i = 2 with 0 and 1 and gives a negative result, and "1.10"
        // against "1.9" compares 10 with 9 and is positive, where string order would say the
        // opposite. A part that is not a plain integer makes parseInt throw NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
