/*
 * Sets up an SOS alarm list screen: a RecyclerView inside a SwipeToLoadLayout that offers
 * pull-to-refresh and load-more. onCreate sets the layout and status bar, then initView finds the
 * views and attaches SOSCallPoliceAdapter with a LinearLayoutManager, and initEvents attaches the
 * refresh and load-more listeners. The back button closes the screen through onClick.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.SOSCallPoliceAdapter;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnLoadMoreListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeLoadMoreFooterView;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeRefreshHeaderView;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;

/**
 * 功    能：SOS报警
 */

public class SOSCallPoliceActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    SwipeRefreshHeaderView swipeRefreshHeader;
    RecyclerView contentListRv;
    SwipeLoadMoreFooterView swipeLoadMoreFooter;
    SwipeToLoadLayout swipeRefreshView;
    TextView noDataTv;
    /**
     * Created in initView and attached to contentListRv; this class never passes it any data.
     */
    SOSCallPoliceAdapter sosCallPoliceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_soscallpolice);

        LightStatusBarUtils.StatusBar(SOSCallPoliceActivity.this);

        // initView must run before initEvents, since initEvents calls swipeRefreshView, which is
        // only assigned in initView; reversing them throws a NullPointerException.
        initView();

        initEvents();
    }

    private void initView() {

        backIv = (ImageView) findViewById(R.id.back_iv);
        swipeRefreshHeader = (SwipeRefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        contentListRv = (RecyclerView) findViewById(R.id.content_list_rv);
        swipeLoadMoreFooter = (SwipeLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        swipeRefreshView = (SwipeToLoadLayout) findViewById(R.id.swipe_refresh_view);
        noDataTv = (TextView) findViewById(R.id.no_data_tv);

        // The activity itself is the click listener; onClick matches this view by its id.
        backIv.setOnClickListener(this);

        // The one-argument LinearLayoutManager lays rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SOSCallPoliceActivity.this);
        contentListRv.setLayoutManager(layoutManager);
        sosCallPoliceAdapter = new SOSCallPoliceAdapter(this);
        contentListRv.setAdapter(sosCallPoliceAdapter);

    }

    private void initEvents() {

        // 下拉刷新
        swipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            // Called by SwipeToLoadLayout on a pull-down; the body is empty, so a refresh makes no
            // request.
            @Override
            public void onRefresh() {
            }
        });

        // 上拉加载更多
        swipeRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Called when the user pulls up at the end of the list; the body is empty here as
            // well.
            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Static helper so callers start this screen with only their own Activity; no extras are put
     * in the Intent.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SOSCallPoliceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View v) {
        // back_iv is the only view registered with this listener, so other ids fall through the
        // switch.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
