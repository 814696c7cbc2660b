/*
 * Single no-argument callback a footer implements to start its loading display.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
