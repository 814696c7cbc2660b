package com.alrirel.microschoolparent.Utils;

import android.util.Log;

/**
 * The app's debug log, under one tag.
 */
public class AppLog {
    private static final String TAG = "microschoolparent";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
