package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

/**
 * Loading dialog: a spinner and an optional line of text. The screens build it once with
 * show(...) when they open, then call show() and dismiss() around each request, so the static
 * show only builds it and does not display it.
 */
public class MProgressDialog extends Dialog {
    private final TextView messageTv;

    public MProgressDialog(Context context) {
        super(context, R.style.dialog_custom);
        setContentView(R.layout.dialog_progress);
        messageTv = (TextView) findViewById(R.id.message_tv);
    }

    public static MProgressDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        MProgressDialog dialog = new MProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setMessage(CharSequence message) {
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
