package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * Tells that the watch could not take the photo, as TelephoneDialog.
 */
public class TakePictureFailDialog extends TelephoneDialog {

    public TakePictureFailDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("拍照失败，请稍后再试");
    }
}
