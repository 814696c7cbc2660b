/*
 * Callback with one no-argument method for load-more requests.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

public interface OnLoadMoreListener {
    void onLoadMore();
}
