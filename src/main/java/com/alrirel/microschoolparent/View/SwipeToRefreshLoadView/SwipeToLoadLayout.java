/*
 * Layout that moves one scrolling child up or down by a shared offset, with an optional header
 * above it and footer below it, and turns a drag past an edge into a refresh or a load-more.
 * onInterceptTouchEvent claims a vertical drag only when the target cannot scroll further that
 * way; onTouchEvent then turns finger travel into mOffset, and moveTo's requestLayout makes
 * onLayout shift all three children by it. On release, release() either springs back or calls
 * setRefreshing(true) / setLoadingMore(true), which hold the offset at the trigger's height until
 * the matching false call.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull down to refresh, pull up to load more, around one scrolling child (the target). A child
 * that is a SwipeRefreshTrigger is the header shown above it, one that is a SwipeLoadMoreTrigger
 * the footer below it; both are optional. A release past the header's height (or 60dp) starts a
 * refresh or a load, as setRefreshing(true) / setLoadingMore(true) do: the trigger is told and the
 * listener called once. setRefreshing(false) / setLoadingMore(false) end it.
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Offset per pixel of finger travel: a 200px pull moves the content 100px.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Set by onViewAdded, which admits a header or footer only if it implements SwipeTrigger, so
     * the casts to it below hold.
     */
    private View mHeaderView;
    private View mFooterView;
    private View mTargetView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    /** How far the target is moved: positive pulled down, negative pulled up. */
    private int mOffset;
    /**
     * Finger y at ACTION_DOWN; pull offsets are measured from it.
     */
    private float mDownY;
    /**
     * True once the intercept has claimed the current gesture for pulling.
     */
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mDefaultDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, the pull needed when there is no header or footer, or it has no height.
        mDefaultDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children are sorted as they are added: header, footer, or else the first other child
        // becomes the target; later ones are neither measured nor laid out here.
        if (child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
            mHeaderView = child;
        } else if (child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger) {
            mFooterView = child;
        } else if (mTargetView == null) {
            mTargetView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mTargetView != null) {
            // The target fills the padded box; header and footer get an unspecified height, so
            // they report their natural height, which the pull distances use.
            mTargetView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            mHeaderView.measure(exactWidth, freeHeight);
        }
        if (mFooterView != null) {
            mFooterView.measure(exactWidth, freeHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.layout(left, top + mOffset, left + mTargetView.getMeasuredWidth(), top + mOffset + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header's bottom edge sits at the target's top, so at offset 0 it lies wholly
            // above the padded area and a pull of h brings it fully into view; the footer mirrors
            // this below.
            mHeaderView.layout(left, top + mOffset - h, left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, bottom + mOffset, left + mFooterView.getMeasuredWidth(), bottom + mOffset + h);
        }
    }

    private int refreshDistance() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultDistance;
    }

    private int loadMoreDistance() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultDistance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh or a load, the drag is left to the target.
        if (mTargetView == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Claims the drag only past the touch slop and only at an edge:
                // canScrollVertically(-1) false means the target is at its top, (1) false at its
                // bottom. Once this returns true, later events go to onTouchEvent, so onPrepare
                // runs once per drag.
                if (dy > mTouchSlop && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
                    mDragging = true;
                    notifyPrepare(mHeaderView);
                } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
                    mDragging = true;
                    notifyPrepare(mFooterView);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Returning true on down keeps the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the intercept claimed the drag.
                if (!mDragging) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                // With refresh disabled, no downward offset is allowed; an upward one needs
                // load-more enabled and the target at its bottom.
                offset = mRefreshEnabled ? offset : Math.min(offset, 0);
                offset = mLoadMoreEnabled && !mTargetView.canScrollVertically(1) ? offset : Math.max(offset, 0);
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        // Only the trigger on the side of the pull hears onMove; requestLayout then re-runs
        // onLayout with the new offset.
        if (offset > 0 && mHeaderView != null) {
            ((SwipeTrigger) mHeaderView).onMove(offset, false, false);
        } else if (offset < 0 && mFooterView != null) {
            ((SwipeTrigger) mFooterView).onMove(offset, false, false);
        }
        requestLayout();
    }

    private void release() {
        if (mOffset > 0) {
            notifyRelease(mHeaderView);
            // E.g. with a header 120px high, a 300px pull gives offset 150 and starts a refresh,
            // while a 200px pull gives 100 and springs back.
            if (mOffset >= refreshDistance()) {
                setRefreshing(true);
                return;
            }
        } else if (mOffset < 0) {
            notifyRelease(mFooterView);
            if (-mOffset >= loadMoreDistance()) {
                setLoadingMore(true);
                return;
            }
        }
        // Pull too short, or no offset at all: back to rest.
        mOffset = 0;
        requestLayout();
    }

    public void setRefreshing(boolean refreshing) {
        // Nothing changes when the state is already set, or for a start while refresh is disabled
        // or a load runs; a stop still clears a leftover downward offset if no drag is under way.
        if (refreshing == mRefreshing || (refreshing && (!mRefreshEnabled || mLoadingMore))) {
            if (!refreshing && mOffset > 0 && !mDragging) {
                moveTo(0);
            }
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // The header stays in full view during the refresh; without a header, the content
            // stays at rest.
            mOffset = mHeaderView != null ? mHeaderView.getMeasuredHeight() : 0;
            requestLayout();
            // The header hears onRefresh before the listener; the guard above makes this happen
            // once per refresh.
            if (mHeaderView != null) {
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            // Ending calls onComplete and then onReset on the header, before the content goes back
            // to 0.
            if (mHeaderView != null) {
                ((SwipeTrigger) mHeaderView).onComplete();
                ((SwipeTrigger) mHeaderView).onReset();
            }
            mOffset = 0;
            requestLayout();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        // Same rules as setRefreshing, applied to the footer and an upward offset.
        if (loadingMore == mLoadingMore || (loadingMore && (!mLoadMoreEnabled || mRefreshing))) {
            if (!loadingMore && mOffset < 0 && !mDragging) {
                moveTo(0);
            }
            return;
        }
        mLoadingMore = loadingMore;
        if (loadingMore) {
            // Negative: the content moves up by the footer's height so that the footer shows.
            mOffset = mFooterView != null ? -mFooterView.getMeasuredHeight() : 0;
            requestLayout();
            if (mFooterView != null) {
                ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else {
            if (mFooterView != null) {
                ((SwipeTrigger) mFooterView).onComplete();
                ((SwipeTrigger) mFooterView).onReset();
            }
            mOffset = 0;
            requestLayout();
        }
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * A missing header or footer is skipped, so pulls work without them.
     */
    private static void notifyPrepare(View trigger) {
        if (trigger != null) {
            ((SwipeTrigger) trigger).onPrepare();
        }
    }

    private static void notifyRelease(View trigger) {
        if (trigger != null) {
            ((SwipeTrigger) trigger).onRelease();
        }
    }
}
