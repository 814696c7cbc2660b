package com.alrirel.microschoolparent.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * Jumps to other apps' screens.
 */
public class UISkipUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void startCallDIAL(Context context, String number) {
        startTel(context, Intent.ACTION_DIAL, number);
    }

    /**
     * Places the call straight away. ACTION_CALL throws without the CALL_PHONE permission, so
     * while it is not granted the dialer opens instead.
     */
    public static void startCall(Context context, String number) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        startTel(context, granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, number);
    }

    private static void startTel(Context context, String action, String number) {
        Intent intent = new Intent(action, Uri.parse("tel:" + number));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
