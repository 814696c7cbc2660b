/*
 * Shows a list of phone entries fetched by AllowPhoneNumHttp in a swipe-menu list, plus a checkbox
 * switch that turns the feature on or off, all backed by server calls. Each request is sent with
 * the stored token and this activity as the callback, tagged with a number from 1 to 4 that
 * onSucess switches on: 1 loads the list, 2 deletes an entry, 3 reads the switch and 4 writes it.
 * timelist is shared with the adapter, so each change to it is followed by a notify call. Adding
 * and editing happen in ReviseCallNumberActivity, and the list is reloaded in onResume whenever
 * the user comes back.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Adapter.PermitCallNumberAdapter;
import com.alrirel.microschoolparent.Bean.AllowPhoneNumBean;
import com.alrirel.microschoolparent.Bean.DeleteAllowTelephoneBean;
import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchBean;
import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchUpdateBean;
import com.alrirel.microschoolparent.Http.AllowPhoneNumHttp;
import com.alrirel.microschoolparent.Http.DeleteAllowTelephoneHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.TelephoneAndDisturbSwitchHttp;
import com.alrirel.microschoolparent.Http.TelephoneAndDisturbSwitchUpdateHttp;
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

public class PermitCallActivity extends BaseActivity implements View.OnClickListener, Interfacebace{

    ImageView back_iv,addto_iv;
    PermitCallNumberAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place on each
     * load rather than replaced, so the adapter keeps seeing the same instance.
     */
    List<AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean> timelist = new ArrayList<>();
    /**
     * RecyclerView 控件
     */
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * 布局管理
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * 分割线
     */
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Read once in onCreate from UsiApplication; token goes with every request, and userId goes
     * only with the list load.
     */
    String token,userId;
    /**
     * Shown in onCreate before the first requests and dismissed by dissDialog on the first success
     * or error of any request type.
     */
    private MProgressDialog mDialog;
    String state,startTime;
    String equipmentId;
    /**
     * Mirrors the server switch: checked shows the list and the add button, unchecked hides both.
     */
    CheckBox onoff_cb;
    /**
     * Token and user id must be read before the switch query, since it uses them; the list itself
     * is loaded by onResume, which runs right after this.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permitcall);
        token = UsiApplication.getUisapplication().getSharedToken();
        userId = UsiApplication.getUisapplication().getSharedUseId();
        mDialog = MProgressDialog.show(this, "", "", true);
        mDialog.show();
        AppLog.e("token "+token + " userId "+userId);
        setTitileColor(0);
        initView();
        getTelephoneAndDisturbSwitch();
    }
    /**
     * 创建布局管理
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 创建多个分割线
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
    }
    /**
     * RecyclerView的Item点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        // Closes the swiped menu first, then acts only on the right-hand menu; menuPosition
        // follows the order the items are added in mSwipeMenuCreator, so 0 is edit and 1 is
        // delete.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Opens the editor with num 2, against the 1 used by the add button in onClick,
                // and passes the entry id under equipmentId plus getNm under both name and
                // touxian.
                if (menuPosition == 0) {
                    String name = timelist.get(adapterPosition).getNm();
                    String naberm = timelist.get(adapterPosition).getPc();
                    Intent intent = new Intent(PermitCallActivity.this,ReviseCallNumberActivity.class);
                    intent.putExtra("equipmentId",timelist.get(adapterPosition).getId());
                    intent.putExtra("name",name);
                    intent.putExtra("naberm",naberm);
                    intent.putExtra("touxian",timelist.get(adapterPosition).getNm());
                    intent.putExtra("num",2);
                    startActivity(intent);
                } else if (menuPosition == 1) {
                    // The id is read before the row is removed; in the reverse order
                    // adapterPosition would point at the following entry and the wrong id would be
                    // sent. The row is dropped locally without waiting for the reply.
                    deleteAllowTelephone(timelist.get(adapterPosition).getId());
                    timelist.remove(adapterPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Both buttons share the width from dp_70; the order they are added in fixes
            // menuPosition, with edit first and delete second.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            swipeRightMenu.addMenuItem(new SwipeMenuItem(PermitCallActivity.this).setBackground(R.drawable.xiugai)
                    .setTextColor(Color.WHITE)
                    .setText("修改")
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            swipeRightMenu.addMenuItem(new SwipeMenuItem(PermitCallActivity.this).setBackground(R.drawable.shanchu)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    /**
     * Runs after onCreate and again every time the user returns from ReviseCallNumberActivity, so
     * added or edited entries show up without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAllowPhoneNum();
    }
    /**
     * The adapter is built on the same timelist instance that onSucess later refills.
     */
    private void initView(){
        back_iv = (ImageView)findViewById(R.id.back_iv);
        addto_iv = (ImageView)findViewById(R.id.addto_iv);
        addto_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        mRecyclerView = (SwipeMenuRecyclerView)findViewById(R.id.callnumber_listview);
        // 创建布局管理
        mLayoutManager = createLayoutManager();
        // 创建自定义分割线
        mItemDecoration = createItemDecoration();
        mRecyclerView.setLayoutManager(mLayoutManager);// 布局管理器。
        mRecyclerView.addItemDecoration(mItemDecoration);// 添加分割线。
        // 菜单点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // 菜单创建器。
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置适配器
        adapter = new PermitCallNumberAdapter(this, timelist);
        mRecyclerView.setAdapter(adapter);
        onoff_cb = (CheckBox)findViewById(R.id.onoff_cb);
        onoff_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CheckBox calls this only when the checked state actually changes, whether by a
                // tap or by setChecked in case 3 of onSucess; in the latter case the value just
                // read is written back through request 4.
                if (isChecked){
                    getTelephoneAndDisturbUpdate("1");
                    mRecyclerView.setVisibility(View.VISIBLE);
                    addto_iv.setVisibility(View.VISIBLE);
                }else {
                    getTelephoneAndDisturbUpdate("0");
                    mRecyclerView.setVisibility(View.GONE);
                    addto_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setTitileColor(int i) {
        UsiApplication.getUisapplication().setTitileColor(i,this);
    }
    /**
     * Tagged 2; onSucess only logs the server message for this reply.
     */
    private void deleteAllowTelephone(String function_items_id){
        DeleteAllowTelephoneHttp deleteAllowTelephoneHttp = new DeleteAllowTelephoneHttp();
        deleteAllowTelephoneHttp.getDeleteAllowTelephone(token,function_items_id,retrofit,this,2);
    }
    /**
     * Tagged 1 and sent with both token and userId; the reply is handled by case 1 in onSucess.
     */
    private void getAllowPhoneNum(){
        AllowPhoneNumHttp allowPhoneNum = new AllowPhoneNumHttp();
        allowPhoneNum.getListMessageNewIn(token,userId,retrofit,this,1);
    }
    /**
     * Tagged 3 and passes the same fixed "1" that getTelephoneAndDisturbUpdate sends.
     */
    private void getTelephoneAndDisturbSwitch(){
        TelephoneAndDisturbSwitchHttp telephoneAndDisturbSwitchHttp = new TelephoneAndDisturbSwitchHttp();
        telephoneAndDisturbSwitchHttp.getTelephoneAndDisturbSwitch(token,"1",retrofit,this,3);
    }
    /**
     * state is "1" when the box is checked and "0" when it is unchecked; tagged 4, whose reply
     * onSucess casts but does not otherwise use.
     */
    private void getTelephoneAndDisturbUpdate(String state){
        TelephoneAndDisturbSwitchUpdateHttp telephoneAndDisturbSwitchUpdateHttp = new TelephoneAndDisturbSwitchUpdateHttp();
        telephoneAndDisturbSwitchUpdateHttp.getTelephoneAndDisturbSwitchUpdate(token,"1",state,retrofit,this,4);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            // Opens the editor with num 1 and no entry extras, unlike the swipe edit path, which
            // sends num 2 and the entry's fields.
            case R.id.addto_iv:
                Intent intent = new Intent(this,ReviseCallNumberActivity.class);
                intent.putExtra("num",1);
                startActivity(intent);
                break;
        }
    }
    /**
     * Guarded by isShowing because several replies arrive and each one calls this; only the first
     * actually dismisses the dialog.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    /**
     * object is cast according to Webtype, so each tag must match the bean its request returns;
     * the dialog goes away on any reply.
     */
    @Override
    public void onSucess(Object object, int Webtype) {
        dissDialog();
        switch (Webtype){
            case 1:
                AllowPhoneNumBean allowPhoneNumBean = (AllowPhoneNumBean)object;
                // Code "0" counts as success. The list is only replaced when both nested levels
                // are non-null; otherwise the previous rows stay. Any other code shows the server
                // message as a toast.
                if (allowPhoneNumBean.getResult().getCode().equals("0")){
                    if (allowPhoneNumBean.getDatas().getAllowPhoneNum() != null
                            && allowPhoneNumBean.getDatas().getAllowPhoneNum().getResult() != null){
                        timelist.clear();
                        timelist.addAll(allowPhoneNumBean.getDatas().getAllowPhoneNum().getResult());
                        adapter.notifyDataSetChanged(timelist);
                    }
                }else {
                    ToastUtils.showToast(allowPhoneNumBean.getResult().getMsg());
                }
                AppLog.e("====  "+allowPhoneNumBean.getResult().getCode() + "  ");
                break;
            case 2:
                DeleteAllowTelephoneBean deleteAllowTelephoneBean = (DeleteAllowTelephoneBean)object;
                AppLog.e("====  "+deleteAllowTelephoneBean.getResult().getMsg());
                break;
            case 3:
                TelephoneAndDisturbSwitchBean telephoneAndDisturbSwitchBean = (TelephoneAndDisturbSwitchBean)object;
                // Here the code of the nested result, not a top-level one, decides the checkbox:
                // "0" checks it and anything else unchecks it. Either change runs the listener in
                // initView.
                if (telephoneAndDisturbSwitchBean.getDatas().getResult().getCode().equals("0")){
                    onoff_cb.setChecked(true);
                }else {
                    onoff_cb.setChecked(false);
                }
                break;
            case 4:
                TelephoneAndDisturbSwitchUpdateBean telephoneAndDisturbSwitchUpdateBean = (TelephoneAndDisturbSwitchUpdateBean)object;
                break;
        }
    }

    /**
     * Failures close the dialog and show no message; a failed delete reloads the list so the
     * entry removed locally comes back, while the switch keeps its current state.
     */
    @Override
    public void onError(Throwable e, int Webtype) {
        dissDialog();
        if (Webtype == 2) {
            getAllowPhoneNum();
        }
    }
}
