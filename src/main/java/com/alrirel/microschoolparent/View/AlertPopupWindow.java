/*
 * Shows a screen-width white alert popup with an optional title, an optional message and up to two
 * buttons, set up through chained setters that each return the same instance. The constructor
 * inflates the layout and caches its views, so the text and button setters work on those cached
 * views. Every show method first sets the host activity window's alpha to the stored value, and
 * onDismiss or either button click sets it back to 1.0. Button clicks go through this class to the
 * caller's OnClickListener, which receives the popup itself; a click does not dismiss the popup on
 * its own.
 */
package com.alrirel.microschoolparent.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;

public class AlertPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener,View.OnClickListener {

    private Context mContext;
    private TextView mTitleTv;
    private TextView mAlertMsgTv;
    private RelativeLayout mBtnRootRl;
    private TextView mNegativeBtnTv;
    private TextView mPositiveBtnTv;
    private View mCutOffRuleView;

    /**
     * Callback for the two buttons; each method receives this popup so the caller can dismiss it
     * or change it.
     */
    public interface OnClickListener{
        void positiveButton(AlertPopupWindow pw);
        void negativeButton(AlertPopupWindow pw);
    }
    private OnClickListener mClickListener;
    /**
     * Alpha applied to the host activity window whenever the popup is shown; 1.0 leaves the window
     * as it is, and for example 0.5 makes it half transparent until dismissal or a button click.
     */
    private Float mChangeWindowBackgroundAlpha = 1.0f;
    /**
     * Zero means no animation style was given, and initView then keeps the platform default.
     */
    private int mAnimationStyle;


    /**
     * Called from onDismiss after the window alpha has been restored to 1.0.
     */
    public interface OnDismissListener{
        void dismiss();
    }
    private OnDismissListener onDismissListener;

    public AlertPopupWindow(Context context){
        this.mContext = context;
        initView();
    }

    /**
     * Runs the one-argument constructor, which already inflated the content, then calls initView
     * again now that mAnimationStyle is set, so a fresh content view is installed with the style
     * applied and the view fields point at the new views.
     */
    public AlertPopupWindow(Context context, @StyleRes int animationStyle){
        this(context);
        this.mAnimationStyle = animationStyle;
        initView();
    }

    public AlertPopupWindow setAnimationStyleRes(@StyleRes int animationStyle){
        this.mAnimationStyle = animationStyle;
        setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * A null or empty title hides the title view instead of showing blank text; setAlertMsg
     * follows the same rule for the message.
     */
    public AlertPopupWindow setAlertTitle(String title){
        if(mTitleTv != null){
            if(!TextUtils.isEmpty(title)){
                mTitleTv.setText(title);
                mTitleTv.setVisibility(View.VISIBLE);
            }else{
                mTitleTv.setVisibility(View.GONE);
            }
        }
        return this;
    }
    public AlertPopupWindow setAlertMsg(String msg){
        if(mAlertMsgTv != null){
            if(!TextUtils.isEmpty(msg)){
                mAlertMsgTv.setText(msg);
                mAlertMsgTv.setVisibility(View.VISIBLE);
            }else{
                mAlertMsgTv.setVisibility(View.GONE);
            }
        }
        return this;
    }
    public AlertPopupWindow setPWidth(int width){
        setWidth(width);
        return this;
    }

    public AlertPopupWindow setBackgroundRes(@DrawableRes int res){
        // Replaces the white ColorDrawable that initView installs.
        setBackgroundDrawable(mContext.getResources().getDrawable(res));
        return this;
    }

    /**
     * Only stored here; it takes effect at the next show call, not on a popup that is already
     * showing.
     */
    public AlertPopupWindow setWindowBackgroundChange(Float alpha){
        this.mChangeWindowBackgroundAlpha = alpha;
        return this;
    }

    /**
     * Overload for this class's own listener type; the platform dismiss listener stays this
     * instance, set in initView, so onDismiss still restores the window alpha before forwarding.
     */
    public AlertPopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Shows each button only when its text is non-empty and hooks its click only when a listener
     * is given. With both texts each button gets weight 1; with one text the visible button gets
     * weight 2, e.g. only "OK" as positive text gives the positive button weight 2. This method
     * never hides a button or the button row, so calling it again with fewer texts leaves earlier
     * buttons visible.
     */
    public AlertPopupWindow setOnListener(String negativeTxt, String positiveTxt, OnClickListener listener){
        this.mClickListener = listener;
        if(!TextUtils.isEmpty(negativeTxt)){
            mBtnRootRl.setVisibility(View.VISIBLE);
            mNegativeBtnTv.setVisibility(View.VISIBLE);
            mNegativeBtnTv.setText(negativeTxt);
            if(listener != null){
                mNegativeBtnTv.setOnClickListener(this);
            }
            // The cast requires the button's parent to give it LinearLayout.LayoutParams,
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNegativeBtnTv.getLayoutParams();
            params.weight = TextUtils.isEmpty(positiveTxt) ? 2 : 1;
            mNegativeBtnTv.setLayoutParams(params);
        }
        if(!TextUtils.isEmpty(positiveTxt)){
            mBtnRootRl.setVisibility(View.VISIBLE);
            mPositiveBtnTv.setVisibility(View.VISIBLE);
            mPositiveBtnTv.setText(positiveTxt);
            if(listener != null){
                mPositiveBtnTv.setOnClickListener(this);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPositiveBtnTv.getLayoutParams();
            params.weight = TextUtils.isEmpty(negativeTxt)?2:1;
            mPositiveBtnTv.setLayoutParams(params);
        }
        if(!TextUtils.isEmpty(negativeTxt) && !TextUtils.isEmpty(positiveTxt)){
            mCutOffRuleView.setVisibility(View.VISIBLE);
        }else{
            mCutOffRuleView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Inflates alert_layout with no parent, so the root's layout attributes are not applied, and
     * sizes the popup to the screen width through DensitySize, which needs mContext to be an
     * Activity. Focusable plus outside-touchable lets an outside tap or the back key close the
     * window, and every dismissal goes through onDismiss.
     */
    public void initView(){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.alert_layout,null,false);
        setWidth(DensitySize.getScreenWidth((Activity) mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(this);
        setContentView(contentView);
        // Zero when reached from the one-argument constructor, so the style is applied here only
        // on the second initView run of the two-argument constructor; setAnimationStyleRes applies
        // it directly otherwise.
        if(mAnimationStyle != 0){
            setAnimationStyle(mAnimationStyle);
        }
        mTitleTv = (TextView) getContentView().findViewById(R.id.title_tv);
        mAlertMsgTv = (TextView) getContentView().findViewById(R.id.alert_msg_tv);
        mBtnRootRl = (RelativeLayout) getContentView().findViewById(R.id.btn_root_rl);
        mNegativeBtnTv = (TextView) getContentView().findViewById(R.id.negative_btn_tv);
        mPositiveBtnTv = (TextView) getContentView().findViewById(R.id.positive_btn_tv);
        mCutOffRuleView = getContentView().findViewById(R.id.cut_off_rule_view);
    }

    /**
     * 设置窗口背景变化
     * @param chb  0.0~1.0 设置窗口透明度  默认为1.0不透明
     */
    private void setWindowBackground(Float chb){
        // For a non-activity context this does nothing and the window keeps its alpha.
        if(mContext instanceof Activity){
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = chb;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
    /**
     * Each show override, this one and the three below, sets the activity window alpha before
     * calling the platform show method.
     */
    @Override
    public void showAsDropDown(View anchor) {
        setWindowBackground(mChangeWindowBackgroundAlpha);
        super.showAsDropDown(anchor);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowBackground(mChangeWindowBackgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowBackground(mChangeWindowBackgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowBackground(mChangeWindowBackgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);

    }
    /**
     * Restores full opacity before notifying the caller, so the listener sees the activity window
     * back to normal.
     */
    @Override
    public void onDismiss() {
        setWindowBackground(1.0f);
        if(onDismissListener != null){
            onDismissListener.dismiss();
        }
    }
    /**
     * Both buttons reset the window alpha to 1.0 before the callback, even though the popup stays
     * open until the callback dismisses it; clicks on any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.positive_btn_tv:
                setWindowBackground(1.0f);
                if(mClickListener != null){
                    mClickListener.positiveButton(this);
                }
                break;
            case R.id.negative_btn_tv:
                setWindowBackground(1.0f);
                if(mClickListener != null){
                    mClickListener.negativeButton(this);
                }
                break;
        }
    }
}
