package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * 提示对话框 of the robot and fence screens, as TelephoneDialog.
 */
public class PromptDialog extends TelephoneDialog {

    public PromptDialog(Context context) {
        super(context);
    }
}
