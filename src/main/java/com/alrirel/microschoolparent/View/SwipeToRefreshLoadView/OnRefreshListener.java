/*
 * Callback with one no-argument method for refresh requests.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

public interface OnRefreshListener {
    void onRefresh();
}
