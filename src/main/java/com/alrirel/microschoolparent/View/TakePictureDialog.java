package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * Shown while the watch takes a photo and the app waits for it.
 */
public class TakePictureDialog extends MProgressDialog {

    public TakePictureDialog(Context context) {
        super(context);
        setMessage("手表正在拍照，请稍候…");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
