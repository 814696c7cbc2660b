/*
 * Shows the watch's friend list in a swipeable RecyclerView and lets the user delete a friend from
 * a right-side swipe menu. onCreate builds one Watch4GSocket, wires the list, then sends a
 * queryfriend request whose friends are appended to the shared list and pushed to FriendsAdapter.
 * Tapping the delete item sends a deletefriend request with that row's friend id; a zero response
 * code makes the callback remove the row with that friend id and refresh the adapter. Both
 * requests carry the same terminal id, IMEI, user id and user key read from UsiApplication.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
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
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.Watch4G.FriendsAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.DeleteFriendsBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.FriendBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.net.Socket.RequestCallback;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能:好友管理
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    SwipeMenuRecyclerView mRecyclerView;
    FriendsAdapter friendsAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    TextView noDataTv;

    /**
     * Single backing store for the adapter: query results are added here, delete results removed
     * from here, and every change is followed by notifyDataSetChanged(list) so the adapter sees
     * it.
     */
    List<FriendBean.ResultBean.FriendsBean> list = new ArrayList<>();

    /**
     * Created once in onCreate and shared by the query and delete requests.
     */
    Watch4GSocket mWatch4GSocket;

    /**
     * Item的点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The open menu is closed before anything else, so the row slides back whatever the
            // tap goes on to do.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            AppLog.e("  " + adapterPosition);
            // The creator below only fills the right menu, so this is the only branch that acts.
            if (direction == -1) { // 右侧菜单。
                // Position 0 is the single delete item added by mSwipeMenuCreator; adapterPosition
                // is used straight as an index into list, which relies on the adapter showing list
                // in the same order.
                if (menuPosition == 0) {// 删除按钮被点击。
                    deleteFriends(list.get(adapterPosition).getFriendid());
                }
            }
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候，就会执行。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // The button width comes from a dimension resource, while the MATCH_PARENT height
            // makes it fill the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 右侧删除菜单。

            SwipeMenuItem deleteItem = new SwipeMenuItem(FriendsActivity.this)
                    .setBackground(R.drawable.shanchu)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only rightMenu receives an item; leftMenu stays empty, so swiping the other way
            // opens nothing.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends);

        LightStatusBarUtils.StatusBar(FriendsActivity.this);

        mWatch4GSocket = new Watch4GSocket(11645, 5000);

        initView();

        // Runs after initView because its callback uses friendsAdapter and noDataTv, which
        // initView assigns.
        getFriends();
    }

    private void initView() {

        backIv = (ImageView) findViewById(R.id.back_iv);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.friends_lv);
        noDataTv = (TextView) findViewById(R.id.no_data_tv);

        backIv.setOnClickListener(this);

        friendsAdapter = new FriendsAdapter(this);
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator); // 菜单创建器。
        mRecyclerView.setAdapter(friendsAdapter);

        // The adapter is first given the still-empty list; rows appear once getFriends adds to it.
        friendsAdapter.notifyDataSetChanged(list);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(FriendsActivity.this, R.color.white));
    }

    /**
     * 查询朋友
     */
    private void getFriends() {
        //cmd 命令类型 /terminalid ID /imei 设备唯一ID /userid 用户ID /userkey 用户key
        HashMap<String, String> pramsMap = new HashMap<String, String>();
        pramsMap.put("cmd", "queryfriend");
        pramsMap.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
        pramsMap.put("imei", UsiApplication.getUisapplication().getSharedImei());
        pramsMap.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        pramsMap.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());

        mWatch4GSocket.requestData(pramsMap, new RequestCallback<FriendBean>() {
            @Override
            public void onResult(FriendBean friendBean) {
                // Only code 0 is handled; any other code, a null result or null friends leaves
                // list and the empty-state text as they were.
                if (friendBean.getCode() == 0) {
                    if (friendBean.getResult() != null && friendBean.getResult().getFriends() != null) {
                        list.addAll(friendBean.getResult().getFriends());
                        friendsAdapter.notifyDataSetChanged(list);
                        // The check runs on the whole list after appending, e.g. an empty friends
                        // array on a first query leaves size 0 and shows noDataTv.
                        if (list.size() < 1) {
                            noDataTv.setVisibility(View.VISIBLE);
                        } else {
                            noDataTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Failures are only logged; the list and noDataTv stay unchanged.
                AppLog.e("FDHGF " + error);
            }
        });
    }


    private void deleteFriends(final String friendID) {
        //cmd 命令类型 /terminalid ID /imei 设备唯一ID /userid 用户ID /userkey 用户key /friendid 要删除的好友ID
        HashMap<String, String> pramsMap = new HashMap<String, String>();
        pramsMap.put("cmd", "deletefriend");
        pramsMap.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
        pramsMap.put("imei", UsiApplication.getUisapplication().getSharedImei());
        pramsMap.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        pramsMap.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
        // friendid is the value the tapped row's FriendsBean returned from getFriendid.
        pramsMap.put("friendid", friendID);

        mWatch4GSocket.requestData(pramsMap, new RequestCallback<DeleteFriendsBean>() {
            @Override
            public void onResult(DeleteFriendsBean friendBean) {
                if (friendBean.getCode() == 0) {
                    // The row whose friend id matches this request is removed, and the later
                    // rows shift up by one.
                    for (int i = 0; i < list.size(); i++) {
                        if (friendID.equals(list.get(i).getFriendid())) {
                            list.remove(i);
                            break;
                        }
                    }
                    friendsAdapter.notifyDataSetChanged(list);
                    ToastUtils.showToast("删除好友成功！");
                } else {
                    // On a nonzero code the server's desc text is shown and list is left
                    // untouched.
                    ToastUtils.showToast(friendBean.getDesc());
                }
            }

            @Override
            public void onError(String error) {
                AppLog.e("FDHGF " + error);
            }
        });
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, FriendsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setTitileColor(int color) {

    }

    @Override
    public void onClick(View v) {
        // back_iv is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
