package io.dcloud.yuxue.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The day of a time in unix seconds, as a key that sorts as text: "2026-12-17". */
    public static String getYear(int time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000L));
    }

    /** Whole calendar days from today to a time in unix seconds, signed, as a string. */
    public static String day(int time) {
        return String.valueOf(Math.round((noon(time * 1000L) - noon(System.currentTimeMillis())) / 86400000.0));
    }

    private static long noon(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
