/*
 * Gives an activity a white status bar with dark icons, only on API 23 and up where the
 * light-status flag exists; older devices keep their bar as it is.
 */
package com.alrirel.microschoolparent.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * White status bar with dark icons, for the watch screens' light title bars.
 */
public class LightStatusBarUtils {

    public static void StatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing added, since otherwise
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // This replaces all system UI visibility flags that were set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
