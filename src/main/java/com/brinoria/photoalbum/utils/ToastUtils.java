/*
 * Shows msg as a short toast built on the application context, not on the context passed in.
 */
package com.brinoria.photoalbum.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the photo album.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
