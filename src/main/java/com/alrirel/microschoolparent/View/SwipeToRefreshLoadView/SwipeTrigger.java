/*
 * Phase callbacks for a pull view: prepare, move with offset and flags, release, complete, reset.
 */
package com.alrirel.microschoolparent.View.SwipeToRefreshLoadView;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
