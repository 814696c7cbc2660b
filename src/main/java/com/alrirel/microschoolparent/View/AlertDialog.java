/*
 * A dialog built only through its nested Builder, because all constructors are private. The
 * Builder's constructor creates the dialog and inflates its layout. The setters store values, and
 * onCreate() applies them to the views and returns that same dialog for the caller to show. Button
 * clicks pass the dialog to the matching listener, and nothing here dismisses it, so a listener
 * must call dismiss itself.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class AlertDialog extends Dialog {

    private AlertDialog(@NonNull Context context) {
        super(context);
    }

    private AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private AlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The Builder itself is the click listener for both buttons, and onClick tells them apart by
     * view id.
     */
    public static class Builder implements View.OnClickListener {
        private AlertDialog mDialog;
        private Context mContext;
        private boolean mCancelable = true; //是否能按键盘上的返回键取消弹框
        private boolean mCanceledOnTouchOutside = true; //点击周围能否取消弹窗
        private View mContentView; //要展示的内容view

        private TextView mTitleTv; //标题
        private TextView mAlertMsgTv; //提醒信息
        private RelativeLayout mBtnRootRl;
        private TextView mNegativeBtnTv, mPositiveBtnTv; //取消、确定按钮
        private View mCutOffRuleView;
        private String mTitleText;
        private String mMsgText, mNegativeButtonText, mPositiveButtonText;
        private OnClickListener mNegativeListener, mPositiveListener;
        /**
         * The content width in pixels. The default 0, or any value not above 0, keeps the layout's
         * own width.
         */
        private int mWidth;

        public interface OnClickListener {
            void onClick(AlertDialog dialog);
        }

        public Builder(Context context) {
            mContext = context;
            initDialog();
        }


        private void initDialog() {
            // The dialog and its views are made once per Builder, so each call to onCreate()
            // updates and returns the same instance.
            mDialog = new AlertDialog(mContext, R.style.dialog_custom);

            mContentView = LayoutInflater.from(mContext).inflate(R.layout.alert_layout, null, false);
            mContentView.setBackgroundResource(R.drawable.while_bg_shape);
            mTitleTv = (TextView) mContentView.findViewById(R.id.title_tv);
            mAlertMsgTv = (TextView) mContentView.findViewById(R.id.alert_msg_tv);
            mBtnRootRl = (RelativeLayout) mContentView.findViewById(R.id.btn_root_rl);
            mNegativeBtnTv = (TextView) mContentView.findViewById(R.id.negative_btn_tv);
            mPositiveBtnTv = (TextView) mContentView.findViewById(R.id.positive_btn_tv);
            mCutOffRuleView = mContentView.findViewById(R.id.cut_off_rule_view);
            // Attaching the view here, before onCreate(), means the width code there edits the
            // layout params of a view that is already attached.
            mDialog.setContentView(mContentView);
        }

        public Builder setTitle(String titleText) {
            mTitleText = titleText;
            return this;
        }


        public Builder setMsg(String msgText) {
            mMsgText = msgText;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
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

        public AlertDialog onCreate() {
            if (mDialog != null) {
                mDialog.setCancelable(mCancelable);
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            if (mTitleTv != null) {
                if (!TextUtils.isEmpty(mTitleText)) {
                    mTitleTv.setText(mTitleText);
                    mTitleTv.setVisibility(View.VISIBLE);
                } else {
                    mTitleTv.setVisibility(View.GONE);
                }
            }
            if (mAlertMsgTv != null) {
                if (!TextUtils.isEmpty(mMsgText)) {
                    mAlertMsgTv.setText(mMsgText);
                    mAlertMsgTv.setVisibility(View.VISIBLE);
                } else {
                    mAlertMsgTv.setVisibility(View.GONE);
                }
            }
            // Button weight: if only the negative button has text it gets weight 2 and takes the
            // whole row, and if both have text each gets 1 and takes half.
            if (!TextUtils.isEmpty(mNegativeButtonText)) {
                mBtnRootRl.setVisibility(View.VISIBLE);
                mNegativeBtnTv.setVisibility(View.VISIBLE);
                mNegativeBtnTv.setText(mNegativeButtonText);
                // A button whose listener is null gets no click handler, so tapping it does
                // nothing.
                if (mNegativeListener != null) {
                    mNegativeBtnTv.setOnClickListener(this);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNegativeBtnTv.getLayoutParams();
                layoutParams.weight = TextUtils.isEmpty(mPositiveButtonText) ? 2f : 1f;
                mNegativeBtnTv.setLayoutParams(layoutParams);
            }
            if (!TextUtils.isEmpty(mPositiveButtonText)) {
                mBtnRootRl.setVisibility(View.VISIBLE);
                mPositiveBtnTv.setVisibility(View.VISIBLE);
                mPositiveBtnTv.setText(mPositiveButtonText);
                if (mPositiveListener != null) {
                    mPositiveBtnTv.setOnClickListener(this);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPositiveBtnTv.getLayoutParams();
                layoutParams.weight = TextUtils.isEmpty(mNegativeButtonText) ? 2f : 1f;
                mPositiveBtnTv.setLayoutParams(layoutParams);
            }
            // The divider shows only when both button texts are non-empty.
            if (!TextUtils.isEmpty(mNegativeButtonText) && !TextUtils.isEmpty(mPositiveButtonText)) {
                //两个按钮同时存在，分割线显示
                mCutOffRuleView.setVisibility(View.VISIBLE);
            } else {
                //只有一个按钮，分割线隐藏
                mCutOffRuleView.setVisibility(View.GONE);
            }
            // The width is applied last and only when positive; e.g. setWidth(600) sets the
            // content view to 600 px wide.
            if (mWidth > 0) {
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                layoutParams.width = mWidth;
                mContentView.setLayoutParams(layoutParams);
            }
            return mDialog;
        }

        @Override
        public void onClick(View v) {
            // A handler is attached only to buttons with a non-null listener, so the null checks
            // and the default branch simply ignore anything else.
            switch (v.getId()) {
                case R.id.negative_btn_tv:
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(mDialog);
                    }
                    break;
                case R.id.positive_btn_tv:
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(mDialog);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
