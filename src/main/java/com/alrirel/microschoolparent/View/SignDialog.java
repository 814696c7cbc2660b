/*
 * Dialog with a fence-name field and a stay-time field, prefilled from the constructor when it
 * first builds its views. Both buttons pass the trimmed texts of both fields to the listener; with
 * a listener set, closing is left to it, and without one either button just closes the dialog.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

/**
 * 标记点围栏: asks for a marked place's fence name and the minutes the child may stay there,
 * both filled in with the current values. Enter and cancel report both fields; the caller
 * dismisses.
 */
public class SignDialog extends Dialog {
    private TextView tvTitle;
    private EditText nameEt;
    private EditText stayTimeEt;
    private String titleValue;
    /**
     * Applied once in onCreate; a null value leaves its field empty.
     */
    private final String name;
    private final String stayTime;
    private OnRemindDialogClickListener listener;

    public SignDialog(Context context, String name, String stayTime) {
        super(context, R.style.dialog_custom);
        this.name = name;
        this.stayTime = stayTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        // Back presses do not close it, so the dialog ends only through its buttons.
        setCancelable(false);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        nameEt = (EditText) findViewById(R.id.name_et);
        stayTimeEt = (EditText) findViewById(R.id.stay_time_et);
        if (name != null) {
            nameEt.setText(name);
        }
        if (stayTime != null) {
            stayTimeEt.setText(stayTime);
        }
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(false);
            }
        });
        findViewById(R.id.enter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(true);
            }
        });
    }

    /**
     * Sends both fields whichever button was hit; isConfirm tells the two apart.
     */
    private void report(boolean isConfirm) {
        if (listener != null) {
            listener.remindDialogClick(isConfirm, nameEt.getText().toString().trim(), stayTimeEt.getText().toString().trim());
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Runs after super.show(), which builds the views on the first show, so tvTitle exists
        // here.
        super.show();
        if (!TextUtils.isEmpty(titleValue)) {
            tvTitle.setText(titleValue);
        }
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to tvTitle at the next show.
     */
    public void setTitle(String title) {
        titleValue = title;
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean isConfirm, String name, String stayTime);
    }
}
