/*
 * A modal confirm dialog with a title, a message, cancel and enter buttons, and a close icon. The
 * setters only cache values in fields. show() copies those values onto the views found in onCreate
 * and reapplies button visibility on every call. Cancel reports false and enter reports true to
 * the registered listener before dismissing, while the close icon dismisses without calling it.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class TelephoneDialog extends Dialog {
    Context context;
    private TextView tvTitle;

    private TextView tvContent;
    public ImageView finish_im;

    private TextView tvCancel;

    private TextView tvEnter;

    private View line;


    private String titleValue;

    private String msgValue;

    private String cancelValue;

    private String enterValue;

    /**
     * Optional; both button handlers check for null, so a dialog without a listener still
     * dismisses.
     */
    private OnRemindDialogClickListener listener;

    /**
     * By default both buttons and the divider show; isOnlyEnterButton matters only once
     * showOnlyButton has cleared isShowAllButton.
     */
    private boolean isShowAllButton = true;

    private boolean isOnlyEnterButton = false;

    public TelephoneDialog(Context context) {
        // Applies the dialog_custom theme; no views exist yet, so setters called before show only
        // store values.
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_telephone);

        // Neither the back key nor outside touches dismiss, so the user must pick a button or the
        // close icon.
        setCancelable(false);

        finish_im = (ImageView) findViewById(R.id.finish_im);

        tvTitle = (TextView) findViewById(R.id.title_tv);

        tvContent = (TextView) findViewById(R.id.message_tv);

        tvCancel = (TextView) findViewById(R.id.cancel_tv);

        tvEnter = (TextView) findViewById(R.id.enter_tv);

        line = (View) findViewById(R.id.line_view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.remindDialogClick(false);
                dismiss();
            }
        });

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.remindDialogClick(true);
                dismiss();
            }
        });


        // The close icon dismisses without telling the listener, so the caller receives neither
        // true nor false in that case.
        finish_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views used below exist only after
        // this call.
        super.show();

        // A null or empty cached value leaves the layout's own text in place; values stay in the
        // fields, so they are reapplied on later shows.
        if (!TextUtils.isEmpty(titleValue))
            tvTitle.setText(titleValue);

        if (!TextUtils.isEmpty(msgValue))
            tvContent.setText(msgValue);

        if (!TextUtils.isEmpty(cancelValue))
            tvCancel.setText(cancelValue);

        if (!TextUtils.isEmpty(enterValue))
            tvEnter.setText(enterValue);

        // Visibility is reapplied on every show; the else branch hides one button and restores the
        // other to VISIBLE.
        if (isShowAllButton) {
            tvCancel.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            if (isOnlyEnterButton) {
                tvCancel.setVisibility(View.GONE);
                tvEnter.setVisibility(View.VISIBLE);
            } else {
                tvEnter.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }
            line.setVisibility(View.GONE);
        }

    }

    public void showAllButton() {
        isShowAllButton = true;
    }

    /**
     * true keeps only the enter button and false only cancel; the divider is hidden either way,
     * taking effect on the next show().
     */
    public void showOnlyButton(boolean Visibility) {
        isShowAllButton = false;
        isOnlyEnterButton = Visibility;
    }

    public void setTitle(String title) {
        titleValue = title;
    }

    /**
     * Resolves the resource at once, so msgId must be a valid string id or getString throws.
     */
    public void setTvTitle(int msgId) {
        titleValue = getContext().getResources().getString(msgId);
    }

    public void setMessage(String msg) {
        msgValue = msg;
    }
    public void setMessage(int msgId) {
        msgValue = getContext().getResources().getString(msgId);
    }

    public void setCancelText(String cancel) {
        cancelValue = cancel;
    }

    public void setCancelText(int msgId) {
        cancelValue = getContext().getResources().getString(msgId);
    }

    public void setEnterText(String enter) {
        enterValue = enter;
    }

    public void setEnterText(int msgId) {
        enterValue = getContext().getResources().getString(msgId);
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives true from the enter button and false from cancel.
     */
    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean Visibility);
    }
}
