/*
 * Single no-argument callback a header implements to start its refreshing display.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
