package com.alrirel.microschoolparent.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Jumps to other apps' screens.
 */
public class UISkipUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void startCallDIAL(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
