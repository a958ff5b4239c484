/*
 * Static holder for service base addresses, a phone-number pattern and the key names used for
 * stored values. It also has a few mutable static slots that other code uses to share an activity
 * and tab and pager widgets.
 */
package io.dcloud.yuxue.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Constants {

    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String YIBAOPAY = "https://openapi.yeepay.com/yop-center/rest/v1.0/sys/";
    /**
     * Matches exactly eleven digits with a leading 1. For example, "13800000000" passes, while a
     * ten-digit "1380000000" or "23800000000" fails.
     */
    public static final String regExp = "^(1)\\d{10}$";
    public static final String BASEURL = "https://api.example/";
    public static final String XIEYI = "https://crm.example/agreementH5/";

    /**
     * Unlike the final strings, these slots can be reassigned from anywhere, and whatever they
     * hold stays reachable until it is replaced.
     */
    public static AppCompatActivity Activity;
    public static final String HTTP = "https://";
    public static final String Upload = "https://upload.example/";
    public static final String HTTPS = "https://files.example/";
    public static final String H5Load = "https://library.example/?";
    public static FragmentTabHost TAB_HOST;
    public static ViewPager ORDERPAGER;
    /**
     * These key names are not final, so a reassignment would change the key for every reader.
     */
    public static String PROJECTLIST = "projectlist";
    public static TabLayout PAGER;
    public static String STUSELECT = "stuSelectId";
    public static String STUSELECTPRO = "stuProId";
    public static String SHOWdirect = "SHOWdirect";
    public static String SUBJECT = "subjectId";
    public static String DOWNYEAR = "year";
    public static String AGREE = "agree";
    public static String AGREEINDEX = "agreeindex";
    public static String UPDATEANDROID = "updateAndroid";
    public static String PROSELECTNAME = "proSelectName";
    public static String stu = "stu";
    public static String trial = "trial";
    public static String trialPid = "trialPid";
    public static String downloadingProId = "downloadingProId";
    public static String downloadingSelectId = "downloadingSelectId";
    public static String downloadingProName = "downloadingName";
    /**
     * Holds 0 until some code assigns it.
     */
    public static int DOWNLOADING;
}
