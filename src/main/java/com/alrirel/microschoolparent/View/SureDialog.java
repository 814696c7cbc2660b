package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * 确认对话框: asks the user to confirm an action, as TelephoneDialog.
 */
public class SureDialog extends TelephoneDialog {

    public SureDialog(Context context) {
        super(context);
    }
}
