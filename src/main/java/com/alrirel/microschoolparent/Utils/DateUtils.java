package com.alrirel.microschoolparent.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between epoch milliseconds and "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds given as text to "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or without seconds, or a date alone) to milliseconds; 0 if unreadable.
     */
    public static long stampTohaomiao(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim();
        String[] patterns = {PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
