package io.dcloud.yuxue.util;

import android.os.SystemClock;

public class OtherUtils {
    private static final long MIN_DELAY = 500;
    private static long lastClick = -MIN_DELAY;

    /** True when the tap is allowed: no other allowed tap in the last half second. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_DELAY) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
