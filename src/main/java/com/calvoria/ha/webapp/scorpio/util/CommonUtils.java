/*
 * Static helpers shared across the package. init stores the application context that
 * PreferenceStore reads, so it must run before any preference access. The other helpers turn
 * loosely typed values into primitives with -1 or false fallbacks, compare and cast values while
 * handling null, and format or parse dates and numbers. The date and number helpers use formatter
 * instances held in static fields.
 */
package com.calvoria.ha.webapp.scorpio.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {
    private static Context appContext;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These formatters are built once at class load with the default locale and time zone, and
     * every call to the matching helper reuses them.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * DecimalFormat rounds half-even by default and uses the default locale's separator, so 2.25f
     * formats as "2.2" and may print with a comma.
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    private static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    private static DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    private static DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");
    
    public static void init(Context context) {
        // Keeping the application context rather than the given one ties the stored reference to
        // the process. getAppContext returns null until this has run.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
    
    public static boolean isOnMainThread() {
        // Compares threads, not loopers as AsyncTaskExecutor.isMainThread does; both are true only
        // on the main thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    
    private static boolean asBoolean(Object obj) {
        return toBoolean(obj);
    }
    
    /**
     * Only Boolean and String are read. Strings match "true" case-insensitively, so "TRUE" gives
     * true, while "yes", null and numbers all give false.
     */
    private static boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean)obj;
        } else if (obj instanceof String) {
            try {
                return Boolean.parseBoolean((String)obj);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
    
    private static int asInt(Object obj) {
        return toInt(obj);
    }
    
    /**
     * Numbers are truncated by intValue, so 3.9 gives 3. A string must be a plain integer: "3.9"
     * fails to parse and gives -1, which cannot be told apart from a real -1.
     */
    private static int toInt(Object obj) {
        if (obj instanceof Number) {
            return ((Number)obj).intValue();
        } else if (obj instanceof String) {
            try {
                return Integer.parseInt((String)obj);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
    
    private static long asLong(Object obj) {
        return toLong(obj);
    }
    
    /**
     * Works like toInt, but reads long values; a string beyond the long range fails to parse and
     * yields -1.
     */
    private static long toLong(Object obj) {
        if (obj instanceof Number) {
            return ((Number)obj).longValue();
        } else if (obj instanceof String) {
            try {
                return Long.parseLong((String)obj);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
    
    private static float asFloat(Object obj) {
        return toFloat(obj);
    }
    
    /**
     * Strings accept any form Float.parseFloat does, such as "1e3" giving 1000.0; null, other
     * types and parse failures give -1.
     */
    private static float toFloat(Object obj) {
        if (obj instanceof Number) {
            return ((Number)obj).floatValue();
        } else if (obj instanceof String) {
            try {
                return Float.parseFloat((String)obj);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
    
    private static double asDouble(Object obj) {
        return toDouble(obj);
    }
    
    /**
     * Works like toFloat, but keeps double precision.
     */
    private static double toDouble(Object obj) {
        if (obj instanceof Number) {
            return ((Number)obj).doubleValue();
        } else if (obj instanceof String) {
            try {
                return Double.parseDouble((String)obj);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
    
    private static String toStringOrNull(Object obj) {
        if (obj == null) {
            return null;
        }
        String result = obj.toString();
        if (result != null) {
            return result;
        }
        return null;
    }
    
    private static boolean isNullOrEmpty(String str) {
        return (str == null) || (str.length() == 0);
    }
    
    /**
     * A null string sorts before any non-null one; two non-null strings compare lexicographically
     * by UTF-16 code unit.
     */
    private static int compareStrings(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return 0;
        } else if (str1 == null) {
            return -1;
        } else if (str2 == null) {
            return 1;
        } else {
            return str1.compareTo(str2);
        }
    }
    
    /**
     * Returns null both for a null obj, since isInstance is false for null, and for an object of
     * another type.
     */
    private static <T> T cast(Class<T> type, Object obj) {
        if (type.isInstance(obj)) {
            return (T)obj;
        }
        return null;
    }
    
    /**
     * Two nulls count as equal; otherwise the first argument's equals decides.
     */
    private static boolean equalsSafe(Object a, Object b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
    
    /**
     * The test is strict, so a diff of 0 never reports equality; with a=1.0, b=1.05 and diff=0.1,
     * it returns true.
     */
    private static boolean isFloatEqual(float a, float b, float diff) {
        return Math.abs(a - b) < diff;
    }
    
    private static boolean isDoubleEqual(double a, double b, double diff) {
        return Math.abs(a - b) < diff;
    }
    
    private static String formatTimeWithPattern(long time, String pattern) {
        // A new formatter is built for each call, so the pattern can vary between calls at the
        // cost of one allocation per call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(new Date(time));
    }
    
    private static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }
    
    private static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }
    
    private static String formatDateTimeMillis(long time) {
        return dateTimeMillisFormat.format(new Date(time));
    }
    
    private static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }
    
    /**
     * Returns epoch milliseconds, or -1 after printing the error when parsing fails.
     * SimpleDateFormat.parse reads from the start of the text and ignores anything after the
     * matched part.
     */
    private static long parseWithPattern(String time, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = dateFormat.parse(time);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Uses the shared "yyyy-MM-dd" formatter, so the result is midnight of that day in the default
     * time zone.
     */
    private static long parseDate(String str) {
        try {
            Date date = dateFormat.parse(str);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    private static long parseDateTime(String str) {
        try {
            Date date = dateTimeFormat.parse(str);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    private static String formatRounded(float value) {
        // Adding 0.5 and flooring rounds halves toward positive infinity: 2.5 gives "3" and -2.5
        // gives "-2".
        return String.valueOf((int)Math.floor(value + 0.5f));
    }
    
    private static String formatOneDecimal(float value) {
        return oneDecimalFormat.format(value);
    }
    
    private static String formatTwoDecimal(float value) {
        return twoDecimalFormat.format(value);
    }
    
    private static String formatThreeDecimal(float value) {
        return threeDecimalFormat.format(value);
    }
    
    private static String formatFourDecimal(float value) {
        return fourDecimalFormat.format(value);
    }
    
    /**
     * precision is a power-of-ten scale, not a digit count: 100 applied to 3.14159 gives "3.14".
     * Any value other than 10, 100, 1000 or 10000, including 1, rounds to a whole number.
     */
    private static String formatFloat(float value, int precision) {
        if (precision == 1) {
            return formatRounded(value);
        } else if (precision == 10) {
            return oneDecimalFormat.format(value);
        } else if (precision == 100) {
            return twoDecimalFormat.format(value);
        } else if (precision == 1000) {
            return threeDecimalFormat.format(value);
        } else if (precision == 10000) {
            return fourDecimalFormat.format(value);
        }
        return formatRounded(value);
    }
    
    private static String toHex(int value) {
        // The output has no leading zeros, and negative values print in two's complement: 255
        // gives "FF" and -1 gives "FFFFFFFF".
        return Integer.toHexString(value).toUpperCase();
    }
    
    /**
     * Returns an empty string for null, and falls back to the throwable's toString if writing the
     * trace fails.
     */
    private static String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }
        try {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            return t.toString();
        }
    }

    private static String toStringOrNullSafe(Object o) {
        if (o != null) {
            String result = o.toString();
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
