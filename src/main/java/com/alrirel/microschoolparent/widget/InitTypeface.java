/*
 * Loads four font files from the app's assets once, when this class is first used, and keeps them
 * as shared static typefaces. Class initialization calls UsiApplication.getUisapplication(), so
 * that must return the application before first access.
 */
package com.alrirel.microschoolparent.widget;

import android.graphics.Typeface;

import com.alrirel.microschoolparent.UsiApplication;

public class InitTypeface {
    public static Typeface FZLT_ZHUN_HEI = Typeface.createFromAsset(UsiApplication.getUisapplication().getAssets(), "fonts/fzlt_zhunhei.ttf");

    public static Typeface FZLT_XI_HEI = Typeface.createFromAsset(UsiApplication.getUisapplication().getAssets(), "fonts/fzlt_xihei.ttf");

    public static Typeface FZLT_JT = Typeface.createFromAsset(UsiApplication.getUisapplication().getAssets(), "fonts/fzlt_hj.ttf");

    public static Typeface FZLT_CHJ = Typeface.createFromAsset(UsiApplication.getUisapplication().getAssets(), "fonts/fzlt_chj.ttf");
}
