package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * Asks for the robot's serial number (SN) to bind it by hand.
 */
public class InputSNDialog extends EditextDialog {

    public InputSNDialog(Context context) {
        super(context);
        setTitle("输入SN码");
        setHint("请输入设备SN码");
    }

    public interface OnRemindDialogClickListener extends EditextDialog.OnRemindDialogClickListener {
    }
}
