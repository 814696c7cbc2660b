/*
 * Text-input dialog: the setters only store the title, hint, starting text and button mode, and
 * show() copies them into the views, so a change takes effect at the next show. The cancel and
 * enter buttons both pass the trimmed field text to the listener and then dismiss; the close icon
 * dismisses without telling the listener.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

/**
 * Input dialog in the style of TelephoneDialog: texts are stored by the setters and pushed into
 * the views on show(); cancel and enter report the typed text to the listener, then dismiss.
 */
public class EditextDialog extends Dialog {
    Context context;
    private TextView tvTitle;
    private EditText etContent;
    public ImageView finish_im;
    private TextView tvCancel;
    private TextView tvEnter;
    private View line;

    /**
     * These are held until show(), because the views do not exist before onCreate runs on the
     * first show.
     */
    private String titleValue;
    private String msgValue;
    private String hintValue;

    private OnRemindDialogClickListener listener;

    /**
     * Button mode read by show(): all buttons by default; after showOnlyButton, isOnlyEnterButton
     * picks which single button stays.
     */
    private boolean isShowAllButton = true;
    private boolean isOnlyEnterButton = false;

    public EditextDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_editext);
        // Back presses and outside taps do not close the dialog, so it ends only through the
        // buttons or the close icon.
        setCancelable(false);
        finish_im = (ImageView) findViewById(R.id.finish_im);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        etContent = (EditText) findViewById(R.id.message_et);
        tvCancel = (TextView) findViewById(R.id.cancel_tv);
        tvEnter = (TextView) findViewById(R.id.enter_tv);
        line = findViewById(R.id.line_view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.remindDialogClick(false, etContent.getText().toString().trim());
                dismiss();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.remindDialogClick(true, etContent.getText().toString().trim());
                dismiss();
            }
        });
        finish_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, unlike cancel.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show() comes first because Dialog runs onCreate on its first show; before that,
        // tvTitle and the other views are still null.
        super.show();
        if (!TextUtils.isEmpty(titleValue))
            tvTitle.setText(titleValue);
        if (!TextUtils.isEmpty(hintValue))
            etContent.setHint(hintValue);
        // A null message leaves the field as it is, while an empty one clears it; the cursor goes
        // after the text, e.g. at 5 for a five-character name.
        if (msgValue != null) {
            etContent.setText(msgValue);
            etContent.setSelection(etContent.getText().length());
        }
        if (isShowAllButton) {
            tvCancel.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            // Single-button mode also hides the divider line; e.g. showOnlyButton(true) leaves
            // only enter visible.
            tvCancel.setVisibility(isOnlyEnterButton ? View.GONE : View.VISIBLE);
            tvEnter.setVisibility(isOnlyEnterButton ? View.VISIBLE : View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public void showAllButton() {
        isShowAllButton = true;
    }

    public void showOnlyButton(boolean isOnlyEnterButton) {
        isShowAllButton = false;
        this.isOnlyEnterButton = isOnlyEnterButton;
    }

    public void setTitle(String title) {
        titleValue = title;
    }

    /** Text put in the field when the dialog shows, e.g. the current name to edit. */
    public void setMessage(String msg) {
        msgValue = msg;
    }

    public void setHint(String hint) {
        hintValue = hint;
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * isEnter is true for enter, false for cancel; text is what the field holds, trimmed.
     */
    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean isEnter, String text);
    }
}
