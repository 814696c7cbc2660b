package com.alrirel.microschoolparent.View;

import android.content.Context;

/**
 * Confirms handing in a homework, as TelephoneDialog.
 */
public class SubmitDialog extends TelephoneDialog {

    public SubmitDialog(Context context) {
        super(context);
        setTitle("提交作业");
        setMessage("确定要提交作业吗？");
    }
}
