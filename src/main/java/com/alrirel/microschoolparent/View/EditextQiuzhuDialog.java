package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * 求助: asks what help is needed for an alarm; the typed text goes with the request.
 */
public class EditextQiuzhuDialog extends EditextDialog {

    public EditextQiuzhuDialog(Context context) {
        super(context);
        setTitle("求助");
        setHint("请输入求助内容");
    }
}
