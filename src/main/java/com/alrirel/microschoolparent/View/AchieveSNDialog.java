/*
 * A non-cancelable custom dialog with a title, a message, cancel and enter buttons, and a close
 * image. The setters only store values, and show() applies them to the views each time the dialog
 * is shown. Cancel and enter report false or true to the listener and then dismiss the dialog. The
 * close image dismisses without calling the listener.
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

/**
 * 获取SN提示对话框
 */
public class AchieveSNDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvEnter;
    public ImageView finish_im;
    private View line;
    private String titleValue;
    private String msgValue;
    private String cancelValue;
    private String enterValue;
    /**
     * Defaults to true, so both buttons and the divider show until showOnlyButton is called.
     */
    private boolean isShowAllButton = true;
    private boolean isOnlyEnterButton = false;
    private OnRemindDialogClickListener listener;

    Context context;

    public AchieveSNDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_achievesn);
        // The back key cannot close the dialog, so only the three clickable views dismiss it.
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
                if (listener != null) {
                    listener.remindDialogClick(false);
                }
                dismiss();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.remindDialogClick(true);
                }
                dismiss();
            }
        });
        finish_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate on the first show, which fills the
        // view fields before the texts are applied to them.
        super.show();
        // A null or empty value leaves the text defined in the layout.
        if (!TextUtils.isEmpty(titleValue)) {
            tvTitle.setText(titleValue);
        }
        if (!TextUtils.isEmpty(msgValue)) {
            tvContent.setText(msgValue);
        }
        if (!TextUtils.isEmpty(cancelValue)) {
            tvCancel.setText(cancelValue);
        }
        if (!TextUtils.isEmpty(enterValue)) {
            tvEnter.setText(enterValue);
        }
        if (isShowAllButton) {
            tvCancel.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            // With a single button the divider is hidden; isOnlyEnterButton true keeps enter, and
            // false keeps cancel.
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
     * showOnlyButton(true) shows only enter and showOnlyButton(false) shows only cancel;
     * showAllButton restores both. The change appears at the next show().
     */
    public void showOnlyButton(boolean isOnlyEnterButton) {
        isShowAllButton = false;
        this.isOnlyEnterButton = isOnlyEnterButton;
    }


    /**
     * This overloads Dialog's setTitle rather than replacing it. setTitle(int) still goes to
     * Dialog, so use setTvTitle for a string resource id.
     */
    public void setTitle(String title) {
        titleValue = title;
    }

    /**
     * The resource id is resolved to text at once, through the dialog's context.
     */
    public void setTvTitle(int title) {
        titleValue = getContext().getResources().getString(title);
    }


    public void setMessage(String message) {
        msgValue = message;
    }

    public void setMessage(int message) {
        msgValue = getContext().getResources().getString(message);
    }

    public void setCancelText(String cancel) {
        cancelValue = cancel;
    }

    public void setCancelText(int cancel) {
        cancelValue = getContext().getResources().getString(cancel);
    }

    public void setEnterText(String enter) {
        enterValue = enter;
    }

    public void setEnterText(int enter) {
        enterValue = getContext().getResources().getString(enter);
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }


    public interface OnRemindDialogClickListener {

        /**
         * isEnter is true for the enter button and false for cancel; it is not called when the
         * close image is tapped.
         */
        void remindDialogClick(boolean isEnter);
    }
}
