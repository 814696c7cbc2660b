/*
 * Shows short or long toasts on the application context, posting to the main thread when called
 * from any other thread, so callers need no Handler of their own.
 */
package com.alrirel.microschoolparent.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alrirel.microschoolparent.UsiApplication;

/**
 * Toasts on the application context; safe to call from any thread.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Comparing loopers tells whether the caller is on the main thread; a thread without a
        // looper gives null and takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(UsiApplication.getUisapplication(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UsiApplication.getUisapplication(), msg, duration).show();
                }
            });
        }
    }
}
