package io.dcloud.yuxue.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (token, phone, student state, chosen subject...) in one preferences file.
 * The application context of the last non-null context is kept, so a call before a fragment is
 * attached (null context) still works.
 */
public class SharedPreferencesUtil {
    private static Context appContext;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("yuxue", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return new SharedPreferencesUtil(appContext);
    }

    /** "" for a missing key, never null. */
    public String getSP(String key) {
        return sp.getString(key, "");
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** 0 when absent. */
    public int getIntSP(String key) {
        return sp.getInt(key, 0);
    }

    /** Wipes every saved value, the token included. */
    public void clear() {
        sp.edit().clear().apply();
    }
}
