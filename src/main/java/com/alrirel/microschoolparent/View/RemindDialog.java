package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * 提示对话框: a title, a message and cancel/enter buttons, as TelephoneDialog.
 */
public class RemindDialog extends TelephoneDialog {

    public RemindDialog(Context context) {
        super(context);
    }
}
