package com.brinoria.photoalbum.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen helpers of the photo album.
 */
public class UtilMethod {

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenWH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
