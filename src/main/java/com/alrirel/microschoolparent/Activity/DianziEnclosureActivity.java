/*
 * Lists regions fetched from the server in a swipe-menu RecyclerView, where each row has an edit
 * item and a delete item in its right-side menu. The list is requested again on every onResume,
 * and all server replies come back through onSucess or onError with a request code that says which
 * call answered (1 list, 2 add, 3 update, 4 delete). timelist is the shared state: onSucess
 * refills it, and the menu listener reads and removes entries from it by adapter position. Adding
 * and editing both open AddDianziEnclosureActivity, told apart by the "tapy" extra (1 for add, 2
 * for edit).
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

import com.alrirel.microschoolparent.Adapter.DianziEnclosureSwipeRecyAdapter;
import com.alrirel.microschoolparent.Bean.AddElectronRailBean;
import com.alrirel.microschoolparent.Bean.DeleteElectronRailBean;
import com.alrirel.microschoolparent.Bean.ElectronRailListBean;
import com.alrirel.microschoolparent.Bean.UpdateElectronRailBean;
import com.alrirel.microschoolparent.Http.AddElectronRailHttp;
import com.alrirel.microschoolparent.Http.DeleteElectronRailHttp;
import com.alrirel.microschoolparent.Http.ElectronRailListHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateElectronRailHttp;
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

public class DianziEnclosureActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    SwipeMenuRecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    String token;
    protected RecyclerView.ItemDecoration mItemDecoration;
    DianziEnclosureSwipeRecyAdapter madapter;
    /**
     * Backing list for the adapter. Menu clicks index it directly with the adapter position, so
     * its order must match the rows on screen.
     */
    List<ElectronRailListBean.DatasBean.ElectronRailListBeanaa.ResultBean> timelist = new ArrayList<>();
    ImageView adddianziweilan_iv;
    /**
     * Created and shown in onCreate, and dismissed by dissDialog when the first reply or error of
     * any request arrives.
     */
    private MProgressDialog mDialog;


    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both menu items share this width from the dp_70 dimension and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem modificationItem = new SwipeMenuItem(DianziEnclosureActivity.this)
                    .setBackground(R.drawable.xiugai)
                    .setTextColor(Color.WHITE)
                    .setText("修改")
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The edit item is added first, so its menu position is 0. The click listener depends
            // on this order.
            rightMenu.addMenuItem(modificationItem); // 在Item右侧添加一个菜单。

            SwipeMenuItem deleteItem = new SwipeMenuItem(DianziEnclosureActivity.this)
                    .setBackground(R.drawable.shanchu)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The delete item is added second, so its menu position is 1.
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单。
            int direction = menuBridge.getDirection();
            // 当前Item在RecyclerView中的position。
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单在RecyclerView的Item中的position。
            int menuPosition = menuBridge.getPosition();
            // -1：右侧菜单
            if (direction == -1) {
                // Position 0 is the edit item, because it was added to rightMenu first.
                if (menuPosition == 0) {
                    // Opens the add/edit screen in edit mode (tapy 2) and passes the row's region
                    // id, point, name and region-point object.
                    Intent intent = new Intent(DianziEnclosureActivity.this, AddDianziEnclosureActivity.class);
                    intent.putExtra("tapy", 2);
                    AppLog.e("  " + timelist.get(adapterPosition).getRegionid());
                    intent.putExtra("rID", timelist.get(adapterPosition).getRegionid());
                    // The point is turned into a string by appending "", so the receiver reads it
                    // as a String extra.
                    intent.putExtra("radius", timelist.get(adapterPosition).getRegionpoint().getPoint() + "");
                    AppLog.e("  " + timelist.get(adapterPosition).getRegionpoint().getPoint());
                    intent.putExtra("name", timelist.get(adapterPosition).getName());
                    intent.putExtra("name", timelist.get(adapterPosition).getName());
                    // Passing this object through putExtra compiles only if its type is
                    // Serializable or Parcelable.
                    intent.putExtra("RegionpointBean", timelist.get(adapterPosition).getRegionpoint());
                    startActivity(intent);
                } else if (menuPosition == 1) {
                    // The delete request is sent and the row is removed locally right away,
                    // without waiting for the reply. The next list reload in onResume shows the
                    // server's state.
                    getDeleteElectronRail(timelist.get(adapterPosition).getRegionid() + "");
                    // The entry is removed before the adapter is notified, so the adapter sees the
                    // shorter list.
                    timelist.remove(adapterPosition); // Item的位置。
                    madapter.notifyDataSetChanged(timelist);
                }


            }
        }
    };
    String name;
    String RID;
    String distance;
    String longitude;
    String latitude;
    String radius;
    String regionId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianzenclosure);
        // The progress dialog covers the first list load, which is started from onResume.
        mDialog = MProgressDialog.show(DianziEnclosureActivity.this, "", "", true);
        mDialog.show();
        // This token is sent with every request made from this screen.
        token = UsiApplication.getUisapplication().getToken();
        setTitileColor(0);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen resumes, so regions added or edited in
        // AddDianziEnclosureActivity show up when the user comes back.
        getPowerQuery();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.dianziweilan_smrv); // 找到控件。
        mLayoutManager = createLayoutManager(); // 创建布局管理器
        mItemDecoration = createItemDecoration(); // 创建Item间分割线；
        mRecyclerView.setLayoutManager(mLayoutManager); // 设置布局管理器；
        mRecyclerView.addItemDecoration(mItemDecoration); // 添加分割线；
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener); // 菜单点击监听。
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator); // 添加滑动菜单。
        // The adapter is created empty and given timelist before any data arrives. The list stays
        // empty until the request-code-1 reply fills it.
        madapter = new DianziEnclosureSwipeRecyAdapter(DianziEnclosureActivity.this);
        //设置数据
        mRecyclerView.setAdapter(madapter);
        madapter.notifyDataSetChanged(timelist);
        adddianziweilan_iv = (ImageView) findViewById(R.id.adddianziweilan_iv);
        // Both the add icon and the back icon go through onClick below.
        adddianziweilan_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // 添加默认的分割线；
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
    }
    /**
     * Request code 1 sends the reply to the list branch of onSucess.
     */
    private void getPowerQuery() {
        new ElectronRailListHttp().getElectronRailListhow(token, retrofit, this, 1);
    }
    /**
     * Request code 2 sends the reply to the add branch, which only casts it.
     */
    private void setAddElectronRail() {
        new AddElectronRailHttp().getAddElectronRailshow(token, latitude, longitude, radius, name, retrofit, this, 2);
    }
    /**
     * Request code 3 sends the reply to the update branch, which only casts it.
     */
    private void setpdateElectronRail() {
        new UpdateElectronRailHttp().getUpdateElectronRailshow(token, RID, name, distance, retrofit, this, 3);
    }
    /**
     * Request code 4 sends the reply to the delete branch, which logs the server message.
     */
    private void getDeleteElectronRail(String id) {
        new DeleteElectronRailHttp().getDeleteElectronRailshow(token, id, retrofit, this, 4);
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, DianziEnclosureActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adddianziweilan_iv:
                // Opens the same screen as the edit menu, but with tapy 1 and no region data.
                Intent intent = new Intent(DianziEnclosureActivity.this, AddDianziEnclosureActivity.class);
                intent.putExtra("tapy",1);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;


        }
    }

    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object o, int requestCode) {
        // The dialog is closed for every request code, and it is only closed if it is still
        // showing.
        dissDialog();
        switch (requestCode) {
            case 1:
                ElectronRailListBean bean1 = (ElectronRailListBean) o;
                // The code "0" means success. Any other code shows the server's message as a toast
                // and leaves the list as it was.
                if (bean1.getResult().getCode().equals("0")) {
                    // If any level of the nested data is null, the current list is kept as it is.
                    if (bean1.getDatas() != null && bean1.getDatas().getElectronRailList() != null && bean1.getDatas().getElectronRailList().getResult() != null) {
                        // The list is cleared before adding, so each reload replaces the rows
                        // instead of appending to them.
                        timelist.clear();
                        timelist.addAll(bean1.getDatas().getElectronRailList().getResult());
                        madapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean1.getResult().getMsg());
                }
                AppLog.e("====  " + bean1.getResult().getMsg());
                break;
            // The add and update replies are only cast, and no other action is taken.
            case 2:
                AddElectronRailBean addElectronRailBean = (AddElectronRailBean) o;
                break;
            case 3:
                UpdateElectronRailBean updateElectronRailBean = (UpdateElectronRailBean) o;
                break;
            case 4:
                DeleteElectronRailBean deleteElectronRailBean = (DeleteElectronRailBean) o;
                AppLog.e("====  " + deleteElectronRailBean.getResult().getMsg());
                break;
        }

    }

    @Override
    public void onError(Throwable e, int requestCode) {
        // Failures close the dialog. A failed delete reloads the list so the row removed locally
        // comes back; otherwise the list keeps whatever it last showed.
        dissDialog();
        if (requestCode == 4) {
            getPowerQuery();
        }
    }
}
