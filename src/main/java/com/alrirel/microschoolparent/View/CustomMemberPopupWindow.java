/*
 * Screen-width input popup with an EditText and cancel and confirm buttons, used to collect text
 * from the user. After any show method it opens the soft keyboard, notifies the showing listener
 * and sets the host activity window alpha to 0.9; dismissal hides the keyboard and restores 1.0.
 * The text reaches the caller through OnEditListener, from the IME send action or the confirm
 * button, and the popup closes only when that listener returns true.
 */
package com.alrirel.microschoolparent.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;

/**
 * 输入弹窗
 */
public class CustomMemberPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener,View.OnClickListener {

    /**
     * Private, so every instance is built with a context and has its views.
     */
    private CustomMemberPopupWindow(){}
    private Context mContext;
    private EditText mEditText;

    public interface OnEditListener{
        /**
         * Return true to accept the input and close the popup, false to keep it open.
         */
        boolean onEditText(TextView v);
    }
    private OnEditListener onEditListener;

    public interface OnShowingListener{
        void onShowing();
    }
    private OnShowingListener mOnShowingListener;

    public CustomMemberPopupWindow(Context context){
        this.mContext = context;
        init();
    }

    /**
     * Requires mContext to be an Activity, both for the width here and for the later window alpha
     * changes. The transparent background leaves the layout's own drawing visible, and focusable
     * lets the EditText take input while outside taps close the popup.
     */
    @SuppressLint("WrongConstant")
    public void init(){
        View contentView = View.inflate(mContext, R.layout.poppup_window_custom_member_layout, null);
        setWidth(DensitySize.getScreenWidth((Activity) mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED); //窗口显示需要显示软键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//窗口一直在软键盘下面
        setOnDismissListener(this);
        setContentView(contentView);
        mEditText = (EditText) getContentView().findViewById(R.id.content_et);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//actionId=4 是发送事件
                // Only the send action is handled; returning false for other actions or rejected
                // text leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if(onEditListener != null){
                        if(onEditListener.onEditText(v)){
                          dismiss();
                          return true;
                        }
                    }
                }
                return false;
            }
        });

        getContentView().findViewById(R.id.cancel_btn_tv).setOnClickListener(this);
        getContentView().findViewById(R.id.confirm_btn_tv).setOnClickListener(this);

    }


    /**
     * The platform show runs first so the window exists before the keyboard, callback and dimming
     * in showPopupWindow; the other three overrides follow the same order.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showPopupWindow();
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showPopupWindow();
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        showPopupWindow();
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showPopupWindow();
    }

    private void showPopupWindow(){
        KeyboardUtils.showInputSoft(mContext, ((Activity) mContext).getCurrentFocus());
        if(mOnShowingListener != null){
            mOnShowingListener.onShowing();
        }
        setWindowBackgroundAlpha(0.9f);
    }
    @Override
    public void onDismiss() {
        KeyboardUtils.hideInputSoft(mContext,getContentView());
        setWindowBackgroundAlpha(1.0f);
    }

    /**
     * Casts mContext to Activity unconditionally; set to 0.9 while showing and back to 1.0 on
     * dismissal.
     */
    private void setWindowBackgroundAlpha(float chb){
        Activity  activity = (Activity) mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = chb;
        window.setAttributes(lp);

    }

    /**
     * Places the cursor after the last character; text must be non-null because its length is
     * read.
     */
    public void setContentText(String text){
        if(mEditText != null) {
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }

    public void setHintText(String text){
        if(mEditText != null) mEditText.setHint(text);
    }

    public void setShowingListener(OnShowingListener listener){
        this.mOnShowingListener = listener;
    }

    public void setOnEditListener(OnEditListener onEditListener){
        this.onEditListener = onEditListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel always closes; confirm closes only if a listener is set and it accepts the
        // EditText contents.
        switch (v.getId()){
            case R.id.cancel_btn_tv:
                dismiss();
                break;
            case R.id.confirm_btn_tv:
                if(onEditListener != null){
                    if(onEditListener.onEditText(mEditText)){
                        dismiss();
                    }
                }
                break;
        }
    }
}
