/*
 * Pads each grid cell by mGap on all four sides, so neighbouring cells sit two gaps apart.
 */
package com.brinoria.photoalbum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin gap around each cell of the photo grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mGap;

    public DividerGridItemDecoration(Context context) {
        // One dp truncated to whole pixels, at least 1: density 2.75 gives 2 px, and 0.75 gives 1
        // px.
        mGap = Math.max(1, (int) (context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mGap, mGap, mGap, mGap);
    }
}
