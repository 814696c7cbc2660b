package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * Asks for a geofence's name; setMessage fills in the current one.
 */
public class ElectronCircleDialog extends EditextDialog {

    public ElectronCircleDialog(Context context) {
        super(context);
        setHint("请输入电子围栏名称");
    }

    public interface OnRemindDialogClickListener extends EditextDialog.OnRemindDialogClickListener {
    }
}
