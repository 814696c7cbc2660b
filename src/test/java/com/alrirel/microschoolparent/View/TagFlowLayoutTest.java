/*
 * Feeds a TagFlowLayout an adapter of fixed 60 by 40 cells and checks the rebuild, the wrapping
 * and the tap position. notifyDataChanged must rebuild the children from the mutated list before
 * the layout is measured. The click listener is set before the cells are rebuilt, and a tap still
 * reaches it.
 */
package com.alrirel.microschoolparent.View;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagAdapter;
import com.alrirel.microschoolparent.View.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picture grids of the homework and SOS forms: one cell an item, wrapped into lines, redrawn
 * after the list changes, and a tap reported with the item's position.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cellsWrapFollowTheListAndReportTaps() {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "add"));
        TagAdapter<String> adapter = new TagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(60, 40));
                return view;
            }
        };
        TagFlowLayout layout = new TagFlowLayout(activity);
        layout.setAdapter(adapter);
        final int[] tapped = {-1};
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped[0] = position;
                return true;
            }
        });

        // Inserting at the front after setAdapter is picked up only through notifyDataChanged,
        // which gives four children.
        items.add(0, "c");
        adapter.notifyDataChanged();
        assertEquals(4, layout.getChildCount());

        // With a width of 130, two 60-wide cells fit on a line (120) but a third would need 180.
        // Four cells therefore make two 40-high lines: a height of 80, the second cell at left 60
        // and the third at top 40.
        layout.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 130, layout.getMeasuredHeight());
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(60, layout.getChildAt(1).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());

        // The fourth cell reports adapter position 3.
        layout.getChildAt(3).performClick();
        assertEquals(3, tapped[0]);
    }
}
