/*
 * Header that shows refresh status text and a frame animation in response to the swipe phase
 * callbacks. initView inflates the header layout into this view, reads a 100dp height as the
 * release threshold, and takes the image's background as an AnimationDrawable. onMove switches
 * between a "pull to refresh" and a "release to refresh" prompt while dragging. onRefresh starts
 * the animation, and onComplete and onReset stop it while setting the done or idle text.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class SwipeRefreshHeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {
    public SwipeRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public SwipeRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipeRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        View.inflate(getContext(), R.layout.swipe_refresh_header_view_layout, this);
        mImageViewRefresh = findViewById(R.id.image_view_refresh);
        mTextViewRefresh = findViewById(R.id.text_view_refresh);
        // Casting a null background yields null, which every later use checks; a background of
        // another drawable type would throw here.
        mRefreshAnimaDrawable = (AnimationDrawable) mImageViewRefresh.getBackground();
    }

    private int mHeaderHeight;
    private ImageView mImageViewRefresh;
    private TextView mTextViewRefresh;

    @Override
    public void onRefresh() {
        mTextViewRefresh.setText("正在刷新...");
        // Starts the animation only if it is not already running, so repeated onRefresh calls
        // leave a running animation alone.
        if (mRefreshAnimaDrawable != null && !mRefreshAnimaDrawable.isRunning()) {
            mRefreshAnimaDrawable.start();
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // A downward pull gives a positive y. With a 300px header, y = 350 shows the release
            // prompt and y = 200 the pull prompt. At exactly 300 the text is left unchanged.
            if (y > mHeaderHeight) {
                mTextViewRefresh.setText("释放刷新");
            } else if (y < mHeaderHeight) {
                mTextViewRefresh.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onRelease() {

    }

    private AnimationDrawable mRefreshAnimaDrawable;

    @Override
    public void onComplete() {
        // Stops the animation so the finished state is shown static.
        if (mRefreshAnimaDrawable != null) {
            mRefreshAnimaDrawable.stop();
        }
        mTextViewRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        // Also stops the animation, since reset may follow a refresh that never reported
        // completion.
        if (mRefreshAnimaDrawable != null) {
            mRefreshAnimaDrawable.stop();
        }
        mTextViewRefresh.setText("下拉刷新");
    }
}
