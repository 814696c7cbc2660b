// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing): its display setup has nothing to do here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The scanner here sizes its views by layout, so no screen measure is kept. */
    public static void initDisplayOpinion(Context context) {
    }
}
