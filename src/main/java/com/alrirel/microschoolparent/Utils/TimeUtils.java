package com.alrirel.microschoolparent.Utils;

import java.util.Date;
import java.util.Locale;

/**
 * Task deadlines and the exercise timer.
 */
public class TimeUtils {

    /** A "yyyy-MM-dd HH:mm:ss" time (or plain milliseconds) to milliseconds; 0 if unreadable. */
    public static long stringToLong(String time) {
        if (time != null && time.trim().matches("\\d{10,}")) {
            return Long.parseLong(time.trim());
        }
        Date date = DateUtils.parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String getFormatHMS(long time) {
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
