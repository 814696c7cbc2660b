/*
 * Footer that shows load-more status text in response to the swipe phase callbacks. initView
 * inflates the footer layout into this view and reads a 50dp height used as the release threshold.
 * onMove switches between a "pull up to load" and a "release to load" prompt while dragging.
 * onLoadMore, onComplete and onReset set the loading, done and idle texts, and onPrepare and
 * onRelease do nothing.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class SwipeLoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    public SwipeLoadMoreFooterView(Context context) {
        super(context);
        initView();
    }

    public SwipeLoadMoreFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipeLoadMoreFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        View.inflate(getContext(), R.layout.swipe_refresh_footer_view_layout, this);
        mTextViewLoadMore = findViewById(R.id.text_view_load_more);
    }

    private int mFooterHeight;
    private TextView mTextViewLoadMore;

    @Override
    public void onLoadMore() {
        mTextViewLoadMore.setText("正在加载...");
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // An upward pull gives a negative y. With a 150px footer, y = -200 shows the release
            // prompt and y = -100 the pull prompt. At exactly -150 the text is left unchanged.
            if (y < -mFooterHeight) {
                mTextViewLoadMore.setText("释放加载");
            } else if (y > -mFooterHeight) {
                mTextViewLoadMore.setText("上拉加载");
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        mTextViewLoadMore.setText("加载完成");
    }

    @Override
    public void onReset() {
        mTextViewLoadMore.setText("上拉加载");
    }
}
