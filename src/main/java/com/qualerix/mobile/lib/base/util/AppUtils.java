package com.qualerix.mobile.lib.base.util;

import android.app.Application;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The running application, asked of the framework's ActivityThread; null when there is none.
     */
    public static Application getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            Logger.e("no current application: ", e);
            return null;
        }
    }
}
