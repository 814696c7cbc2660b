/*
 * Wraps one child view, made by the subclass, in a SwipeToLoadLayout and turns the layout's
 * refresh and load-more events into calls on one OnRefreshListener2. The constructor creates and
 * adds the child, then registers two inner listeners that forward to whatever listener is set
 * later. onRefreshComplete clears both the refreshing and the loading state.
 */
package com.alrirel.microschoolparent.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;

/**
 * A scrolling view (made by createRefreshableView) that can be pulled down to refresh and up to
 * load the next page, on the app's SwipeToLoadLayout. The screen ends either with
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeToLoadLayout {
    private final T mRefreshableView;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createRefreshableView runs inside the base constructor, before the subclass's own fields
        // are initialised, so an override must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The inner listeners read mOnRefreshListener2 only when they fire, so a listener set
        // after construction still takes effect. While it is null, a pull calls nothing.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener2 != null) {
                    mOnRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mOnRefreshListener2 != null) {
                    mOnRefreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * This overload, chosen by parameter type, sets the forwarding target and not the layout's
     * listener. A second call replaces the first.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Ends the pull that is running, down or up. */
    public final void onRefreshComplete() {
        setRefreshing(false);
        setLoadingMore(false);
    }

    /**
     * Pulling down calls onPullDownToRefresh and pulling up (load more) calls onPullUpToRefresh,
     * matching the two layout listeners above.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
