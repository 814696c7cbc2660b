/*
 * A non-cancelable dialog with a title, a text field and two buttons, built only through the
 * nested Builder. The Builder's constructor creates the dialog and inflates its layout, and
 * onCreate() fills the title, the starting field text and the buttons, then returns the dialog for
 * the caller to show. Each button listener receives the dialog and must dismiss it itself. The
 * typed text is read back from the Builder through getInputContent.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class AlertInputDialog extends Dialog {

    private AlertInputDialog(@NonNull Context context) {
        super(context);
    }

    private AlertInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private AlertInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private AlertInputDialog mDialog;
        private Context mContext;
        private TextView mTitleTv; //标题
        private TextView mNegativeTv, mPositiveTv; //取消、确定按钮
        private EditText mInputEt; //输入框
        private String mTitleText;
        private String mEditTextHintText, mNegativeButtonText, mPositiveButtonText;
        /**
         * Each listener is used only if it is set before onCreate(), which decides there whether
         * to attach a click handler.
         */
        private OnClickListener mNegativeListener, mPositiveListener;


        public interface OnClickListener {
            void onClick(AlertInputDialog dialog);
        }

        public Builder(Context context) {
            mContext = context;
            initDialog();
        }


        private void initDialog() {
            mDialog = new AlertInputDialog(mContext, R.style.dialog_custom);
            // Neither the back key nor a touch outside closes this dialog, so only code in a
            // button listener can dismiss it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            View view = LayoutInflater.from(mContext).inflate(R.layout.alert_input_layout, null, false);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mNegativeTv = (TextView) view.findViewById(R.id.left_btn_tv);
            mPositiveTv = (TextView) view.findViewById(R.id.right_btn_tv);
            mInputEt = (EditText) view.findViewById(R.id.input_et);
            mDialog.setContentView(view);
        }

        public Builder setTitle(String titleText) {
            mTitleText = titleText;
            return this;
        }

        /**
         * onCreate puts this value into the field as real text, not as an EditText hint, so
         * getInputContent returns it unless the user edits it.
         */
        public Builder setHint(String editTextHintText) {
            mEditTextHintText = editTextHintText;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener negativeListener) {
            mNegativeButtonText = negativeButtonText;
            mNegativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener positiveListener) {
            mPositiveButtonText = positiveButtonText;
            mPositiveListener = positiveListener;
            return this;
        }

        /**
         * Reads the field's current text, so it is meant to be called from a button listener after
         * the user has typed. Called earlier, it returns whatever the field holds at that moment.
         */
        public String getInputContent() {
            return mInputEt.getText().toString();
        }

        public AlertInputDialog onCreate() {
            if (!TextUtils.isEmpty(mTitleText) && mTitleTv != null) {
                mTitleTv.setText(mTitleText);
            }
            if (!TextUtils.isEmpty(mEditTextHintText) && mInputEt != null) {
                mInputEt.setText(mEditTextHintText);
                // E.g. the prefilled text "abc" puts the cursor at position 3.
                mInputEt.setSelection(mEditTextHintText.length()); //将光标移到文本最后
            }

            // A button with no text is made INVISIBLE rather than GONE, so it keeps its space and
            // the other button stays where the layout puts it.
            if (mNegativeTv != null) {
                if (!TextUtils.isEmpty(mNegativeButtonText)) {
                    mNegativeTv.setText(mNegativeButtonText);
                    if (mNegativeListener != null) {
                        // The click handler is attached only when a listener is given; without
                        // one, tapping the button does nothing and the dialog stays open.
                        mNegativeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mNegativeListener != null) {
                                    mNegativeListener.onClick(mDialog);
                                }
                            }
                        });
                    }
                } else {
                    mNegativeTv.setVisibility(View.INVISIBLE);
                }
            }
            if (mPositiveTv != null) {
                if (!TextUtils.isEmpty(mPositiveButtonText)) {
                    mPositiveTv.setText(mPositiveButtonText);
                    if (mPositiveListener != null) {
                        mPositiveTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPositiveListener != null) {
                                    mPositiveListener.onClick(mDialog);
                                }
                            }
                        });
                    }
                } else {
                    mPositiveTv.setVisibility(View.INVISIBLE);
                }
            }
            // Returns the dialog created in the Builder's constructor, not yet shown; the caller
            // must call show() on it.
            return mDialog;
        }
    }
}
