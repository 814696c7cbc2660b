/*
 * Shows the user's saved location-reporting time windows in a swipeable list and lets them add,
 * edit or delete one. Each row's pt string is parsed by fixed positions: characters 0–5 give the
 * start time, 6–11 the end time, and the '+'-separated fields 2 and 3 give the time value and the
 * record id. The list is fetched on every onResume, and onSucess fills timelist and rebuilds the
 * parallel integer lists list1 and list2. Those lists are passed to AddLocationActivity. Callbacks
 * from the Http helpers arrive through Interfacebace and are told apart by the int flag each
 * request was sent with.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Adapter.SetLocationSwipeRecyAdapter;
import com.alrirel.microschoolparent.Bean.AddLocationSetBean;
import com.alrirel.microschoolparent.Bean.DeleteLocationSetBean;
import com.alrirel.microschoolparent.Bean.LocationSetListBean;
import com.alrirel.microschoolparent.Bean.UpdateLocationSetBean;
import com.alrirel.microschoolparent.Http.DeleteLocationSetHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.LocationSetListHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the click listener for the header icons and the Interfacebace callback for its
 * own list and delete requests.
 */
public class SetLocationActivity extends BaseActivity implements View.OnClickListener, Interfacebace {

    ImageView back_iv;
    SwipeMenuRecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    ImageView addlocation_iv;
    private MProgressDialog mDialog;
    SetLocationSwipeRecyAdapter madapter;
    /**
     * Rows currently shown. It is the same list handed to the adapter, so every change here must
     * be followed by madapter.notifyDataSetChanged.
     */
    List<LocationSetListBean.DatasBean.ResultBeanX.ResultBean> timelist = new ArrayList<>();
    String token;
    String id;
    /**
     * Start times as HHmm integers, index-aligned with timelist. getTiem rebuilds it and the swipe
     * handlers remove from it.
     */
    ArrayList<Integer> list1 = new ArrayList<>();
    /**
     * End times as HHmm integers, kept index-aligned with timelist and list1.
     */
    ArrayList<Integer> list2 = new ArrayList<>();
    String reportTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setlocation);
        setTitileColor(0);
        // The progress dialog stays up until the first onSucess or onError from the list request
        // calls dissDialog.
        mDialog = com.alrirel.microschoolparent.View.MProgressDialog.show(this, "", "", true);
        mDialog.show();
        token = UsiApplication.getUisapplication().getSharedToken();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate means the list and the time lists are rebuilt
        // after returning from AddLocationActivity.
        getLocationSetList();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.dinwei_smrv);
        addlocation_iv = (ImageView) findViewById(R.id.addlocation_iv);
        back_iv.setOnClickListener(this);
        addlocation_iv.setOnClickListener(this);
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        madapter = new SetLocationSwipeRecyAdapter(this);
        mRecyclerView.setAdapter(madapter);
        // Binds the still-empty timelist so the adapter holds that list before any data arrives.
        madapter.notifyDataSetChanged(timelist);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both menu buttons share this width and fill the row height. Only a right-side menu
            // is built, which is why the click handler checks only direction -1.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            rightMenu.addMenuItem(new SwipeMenuItem(SetLocationActivity.this)
                    .setBackground(R.drawable.xiugai)
                    .setTextColor(Color.WHITE)
                    .setText("修改")
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            rightMenu.addMenuItem(new SwipeMenuItem(SetLocationActivity.this)
                    .setBackground(R.drawable.shanchu)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));

        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before acting, so the row is back in place before the list
            // changes or a new screen opens.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // -1 is the direction the swipe library reports for the right-side menu. Within it,
            // position 0 is the edit button and position 1 is the delete button, in the order the
            // creator added them.
            if (direction == -1) {
                if (menuPosition == 0) {
                    Intent intent = new Intent(SetLocationActivity.this, AddLocationActivity.class);
                    AppLog.e(" list1  " + list1.size() + "   " + list2.size());
                    intent.putIntegerArrayListExtra("list1", list1);
                    intent.putIntegerArrayListExtra("list2", list2);
                    AppLog.e("  ID " + timelist.get(adapterPosition).getPt());
                    // The row's own times are removed before startActivity, so the lists sent for
                    // editing hold only the other windows. The full lists are rebuilt by the
                    // refetch in onResume.
                    list1.remove(adapterPosition);
                    list2.remove(adapterPosition);
                    // Takes the fourth '+'-separated field of pt as the id. The "time" extra below
                    // takes the third. A pt with fewer than four fields would throw here.
                    intent.putExtra("id", timelist.get(adapterPosition).getPt().split("\\+")[3]);
                    intent.putExtra("num", 2);
                    intent.putExtra("place", adapterPosition);
                    intent.putExtra("time", timelist.get(adapterPosition).getPt().split("\\+")[2]);
                    // Start and end are read by position: characters 0–5 and 6–11. This assumes pt
                    // begins with "HH:mm", one separator character, then "HH:mm".
                    intent.putExtra("star", timelist.get(adapterPosition).getPt().substring(0, 5));
                    intent.putExtra("end", timelist.get(adapterPosition).getPt().substring(6, 11));
                    startActivity(intent);
                } else if (menuPosition == 1) {
                    AppLog.e("  " + timelist.get(adapterPosition).getPt().split("\\+")[3] + "  ");
                    setDeleteLocation(timelist.get(adapterPosition).getPt().split("\\+")[3]);
                    // The row is removed locally right after the delete request is sent, without
                    // waiting for the reply. The three lists are shrunk together so their indexes
                    // stay aligned.
                    timelist.remove(adapterPosition);
                    list1.remove(adapterPosition);
                    list2.remove(adapterPosition);
                    madapter.notifyDataSetChanged(timelist);
                }
            }
        }
    };

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    //获取位置设置列表
    private void getLocationSetList() {
        LocationSetListHttp getLocationSetList = new LocationSetListHttp();
        // Flag 1 routes the reply to the list branch of onSucess.
        getLocationSetList.getLocationSetListshow(token, retrofit, this, 1);
    }

    //删除位置设置
    private void setDeleteLocation(String id) {
        DeleteLocationSetHttp deleteLocation = new DeleteLocationSetHttp();
        // Flag 4 routes the reply to the delete branch of onSucess, which logs it and refetches
        // the list on failure.
        deleteLocation.getDeleteLocationSetshow(token, id, retrofit, this, 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.addlocation_iv:
                // Adding passes the full start and end lists. num 1 marks add mode, while the edit
                // path sends num 2 plus the row data.
                Intent intent = new Intent(this, AddLocationActivity.class);
                intent.putIntegerArrayListExtra("list1", list1);
                intent.putIntegerArrayListExtra("list2", list2);
                intent.putExtra("num", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Converts each row's start and end into integers by dropping the colon. For example, "08:30"
     * becomes "0830" and parses to 830. A pt that is not of this shape throws
     * NumberFormatException.
     */
    private void getTiem(List<LocationSetListBean.DatasBean.ResultBeanX.ResultBean> list) {
        list1.clear();
        list2.clear();
        for (int i = 0; i < list.size(); i++) {
            AppLog.e("  99");
            list1.add(Integer.parseInt(list.get(i).getPt().substring(0, 5).replace(":", "")));
            list2.add(Integer.parseInt(list.get(i).getPt().substring(6, 11).replace(":", "")));
        }
    }

    private void dissDialog() {
        if (mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void onSucess(Object mParseStringBean, int i) {
        // Every reply, including add, update and delete, closes the dialog. After the first load,
        // later calls find it already hidden.
        dissDialog();
        switch (i) {
            case 1: {
                LocationSetListBean locationSetListBean = (LocationSetListBean) mParseStringBean;
                // Any code other than "0" shows the server message and leaves the current list
                // unchanged.
                if (!"0".equals(locationSetListBean.getResult().getCode())) {
                    ToastUtils.showToast(locationSetListBean.getResult().getMsg());
                    break;
                }
                // A missing layer at any depth of the nested result also leaves the old list in
                // place.
                if (locationSetListBean.getDatas() == null) {
                    break;
                }
                if (locationSetListBean.getDatas().getResult() == null) {
                    break;
                }
                if (locationSetListBean.getDatas().getResult().getResult() == null) {
                    break;
                }
                // timelist is cleared and refilled in place instead of being replaced, because the
                // adapter and the swipe handlers keep using this same list object.
                timelist.clear();
                timelist.addAll(locationSetListBean.getDatas().getResult().getResult());
                AppLog.e("====  " + locationSetListBean.getResult().getMsg() + timelist.size());
                madapter.notifyDataSetChanged(timelist);
                // The time lists are rebuilt only after timelist is refreshed, so list1 and list2
                // always match the shown rows.
                getTiem(timelist);
                break;
            }
            case 2: {
                AddLocationSetBean addLocationSetBean = (AddLocationSetBean) mParseStringBean;
                AppLog.e("====  " + addLocationSetBean.getResult().getMsg());
                break;
            }
            case 3: {
                UpdateLocationSetBean updateLocationSetBean = (UpdateLocationSetBean) mParseStringBean;
                AppLog.e("====  " + updateLocationSetBean.getResult().getMsg());
                break;
            }
            // Only the delete reply is acted on here. The row was already removed when the request
            // was sent, so a failure code shows the message and refetches the list.
            case 4: {
                DeleteLocationSetBean deleteLocationSetBean = (DeleteLocationSetBean) mParseStringBean;
                AppLog.e("====  " + deleteLocationSetBean.getResult().getMsg()+ "  "+deleteLocationSetBean.getResult().getCode());
                if (!"0".equals(deleteLocationSetBean.getResult().getCode())) {
                    ToastUtils.showToast(deleteLocationSetBean.getResult().getMsg());
                    getLocationSetList();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e, int flag) {
        // Errors close the dialog. A failed delete also refetches the list; otherwise the list
        // keeps whatever it held before.
        dissDialog();
        if (flag == 4) {
            ToastUtils.showToast("删除失败");
            getLocationSetList();
        }
    }
}
