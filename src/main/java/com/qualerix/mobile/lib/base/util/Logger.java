package com.qualerix.mobile.lib.base.util;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Log output tagged with the simple name of the calling class; the messages of a call are joined.
 * Classes given to addIgnoreClazz print nothing.
 */
public final class Logger {

    private static final Set<String> ignoredClasses = new CopyOnWriteArraySet<>();

    private Logger() {
    }

    public static void addIgnoreClazz(String className) {
        ignoredClasses.add(className);
    }

    public static void d(Object... messages) {
        print(Log.DEBUG, messages);
    }

    public static void i(Object... messages) {
        print(Log.INFO, messages);
    }

    public static void w(Object... messages) {
        print(Log.WARN, messages);
    }

    public static void e(Object... messages) {
        print(Log.ERROR, messages);
    }

    private static void print(int priority, Object... messages) {
        String caller = callerClass();
        if (ignoredClasses.contains(caller)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message);
        }
        Log.println(priority, caller.substring(caller.lastIndexOf('.') + 1), text.toString());
    }

    /**
     * The first frame outside this class, with an inner class reported as its outer class.
     */
    private static String callerClass() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(Logger.class.getName())) {
                int inner = name.indexOf('$');
                return inner < 0 ? name : name.substring(0, inner);
            }
        }
        return Logger.class.getName();
    }
}
