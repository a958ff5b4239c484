package io.dcloud.yuxue.util;

import android.content.Context;
import android.content.res.Configuration;

public class OSUtil {

    /** True on a tablet (a large or extra-large screen). */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
