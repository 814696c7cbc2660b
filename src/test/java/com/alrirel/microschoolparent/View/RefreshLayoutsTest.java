/*
 * Drives the two refresh widgets directly through their listeners and counts the load calls. The
 * swipe layout must not start a second refresh when the listener marks it refreshing again, must
 * ignore load-more while a refresh runs, and must ignore refresh once it is disabled. The pull
 * list must ask for the first page on a refresh and for the next page on a load-more, once each
 * until onRefreshComplete.
 */
package com.alrirel.microschoolparent.View;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshBase;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshListView;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens load a page when a refresh or a load-more starts and end it when the answer
 * comes.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aRefreshLoadsOnceEvenWhenTheScreenMarksItRefreshingAgain() {
        final SwipeToLoadLayout layout = new SwipeToLoadLayout(activity);
        layout.addView(new ListView(activity));
        final int[] loads = new int[2];
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loads[0]++;
                // This nested call happens inside onRefresh, so counting one load below shows the
                // layout does not re-enter the listener.
                layout.setRefreshing(true); // as the UTeach lists do
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[1]++;
            }
        });
        layout.setRefreshing(true);
        // A refresh is still running, so load-more is expected to be dropped and loads[1] stays 0.
        layout.setLoadingMore(true); // not while refreshing
        assertEquals(1, loads[0]);
        assertEquals(0, loads[1]);
        layout.setRefreshing(false);
        // With the refresh ended, this load-more is the first one to reach the listener.
        layout.setLoadingMore(true);
        assertEquals(1, loads[1]);
        layout.setLoadingMore(false);

        // the robot chat turns refreshing off once there is no older message
        layout.setRefreshEnabled(false);
        // Refresh is now disabled, so loads[0] is expected to stay at 1.
        layout.setRefreshing(true);
        assertEquals(1, loads[0]);
    }

    @Test
    public void pullingTheNoticeListAsksForTheFirstOrTheNextPage() {
        PullToRefreshListView list = new PullToRefreshListView(activity);
        final StringBuilder calls = new StringBuilder();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("down ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("up ");
            }
        });
        // Trace: refresh appends "down ", the first load-more appends "up ", the second is ignored
        // while that load runs, and after completion a refresh appends "down " again.
        list.setRefreshing(true);
        list.onRefreshComplete();
        list.setLoadingMore(true);
        list.setLoadingMore(true);
        list.onRefreshComplete();
        list.setRefreshing(true);
        assertEquals("down up down ", calls.toString());
    }
}
