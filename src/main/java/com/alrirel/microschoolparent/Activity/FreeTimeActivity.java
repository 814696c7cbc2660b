/*
 * Manages a do-not-disturb schedule screen: an on/off switch, a swipeable list of time ranges, and
 * seven weekday toggles. Every request goes through one of the Http helpers with a numeric type
 * tag, and the answer comes back through onSucess or onError with that same tag. Tag 2 loads the
 * schedule, which fills timelist for the adapter, sets place and weekper, and splits the weekday
 * flags into arrstr for the week_0x views. Adding or editing a range starts AddFreeTimeActivity
 * and closes this screen, while deleting and weekday edits are sent straight from here.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.FreeTimeSwipeRecyAdapter;
import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;
import com.alrirel.microschoolparent.Bean.SchoolStateBean;
import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchBean;
import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchUpdateBean;
import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ListExemptDisturbHttp;
import com.alrirel.microschoolparent.Http.SchoolStateHttp;
import com.alrirel.microschoolparent.Http.TelephoneAndDisturbSwitchUpdateHttp;
import com.alrirel.microschoolparent.Http.UpdateExemptDisturbHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.Erjinzhi;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.EditextDialog;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.TimeDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 免扰时段
 * */
public class FreeTimeActivity extends BaseActivity implements View.OnClickListener,Interfacebace{

    ImageView back_iv;//返回键
    TextView right_view;//添加时间按钮
    SwipeMenuRecyclerView mRecyclerView;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected RecyclerView.LayoutManager mLayoutManager;
    TextView no_content_tv;//暂无内容显示
    ImageView addtime_iv;//添加时间
    private MProgressDialog mDialog;
    String cancellation;
    String token,add;//本地token
    /**
     * Holds the latest tag-2 response; only the first entry of its result list is ever read.
     */
    ListExemptDisturbinfoBean bean;
    FreeTimeSwipeRecyAdapter madapter;
    /**
     * Display strings of the form "start～end"; list index i stands for server slot i+1, which is
     * why both edit and delete send adapterPosition+1 as place.
     */
    List<String> timelist=new ArrayList<>();//时间集合
    /**
     * Created again on every press of right_view, so each dialog opens with the arrstr flags
     * current at that moment.
     */
    TimeDialog timeDialog;//添加时间弹窗
    /**
     * weekper keeps the weekday value in the form the server uses: the raw weekper from the list
     * response, or the decimal text produced by the weekday dialog. It is passed on unchanged to
     * add, edit and delete.
     */
    String state,type,weekper;//状态、类型、每天上课时间段 免扰日
    /**
     * place holds the slot count as decimal text: the length of the string from
     * Erjinzhi.binaryToDecimal(timedef). The add button sends place+1 as the next slot, and a
     * delete lowers it by one.
     */
    String startTime,endTime,place;//开始时间、结束时间

    /**
     * Runs the start-up steps in order: show the progress dialog, read the token, bind the views,
     * then send the switch-on request (tag 4). Loading the list is left to onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freetime);
        setTitileColor(0);
        // Created here so that onResume and dissDialog always have a dialog to show or dismiss.
        mDialog = MProgressDialog.show(this, "", "", true);
        token= UsiApplication.getUisapplication().getSharedToken();
        initView();
        // Sent directly because setChecked(true) in initView runs before the change listener is
        // attached, so that listener never fires for the initial state.
        setTelephoneAndDisturbSwitchUpdate("5","1");
    }

    /**
     * Binds views and wires listeners. It must run before any response arrives, since onSucess and
     * setChcek write to the week_0x views without null checks.
     */
    private void initView() {
        madapter=new FreeTimeSwipeRecyAdapter(this);
        back_iv= (ImageView) findViewById(R.id.back_iv);
        mRecyclerView=(SwipeMenuRecyclerView)findViewById(R.id.shiduan_smrv);
        addtime_iv=(ImageView)findViewById(R.id.addtime_iv);
        addtime_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        onoff_cb=(CheckBox)findViewById(R.id.onoff_cb);//开关
        // Set before the listener below is registered, so this call sends no request.
        onoff_cb.setChecked(true);
        // Each toggle sends the switch value "1" or "0" with the same first argument "5", and
        // shows or hides the list, the swipe block and the add icon to match.
        onoff_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    setTelephoneAndDisturbSwitchUpdate("5","1");
                    mRecyclerView.setVisibility(View.VISIBLE);
                    swipe_layout.setVisibility(View.VISIBLE);
                    addtime_iv.setVisibility(View.VISIBLE);
                }else {
                    setTelephoneAndDisturbSwitchUpdate("5","0");
                    mRecyclerView.setVisibility(View.GONE);
                    swipe_layout.setVisibility(View.GONE);
                    addtime_iv.setVisibility(View.GONE);
                }
            }
        });
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setAdapter(madapter);
        // Binds the still-empty list so that the adapter has a data source before the first
        // response fills it.
        madapter.notifyDataSetChanged(timelist);
        //星期选择
        week_01= (TextView) findViewById(R.id.week_01);
        week_02= (TextView) findViewById(R.id.week_02);
        week_03= (TextView) findViewById(R.id.week_03);
        week_04= (TextView) findViewById(R.id.week_04);
        week_05= (TextView) findViewById(R.id.week_05);
        week_06= (TextView) findViewById(R.id.week_06);
        week_07= (TextView) findViewById(R.id.week_07);
        right_view=(TextView)findViewById(R.id.right_view);//添加时间按钮
        week_lay=(LinearLayout)findViewById(R.id.week_lay);
        swipe_layout=(SwipeMenuLayout)findViewById(R.id.swipe_layout);
        // right_view uses its own listener object, not this activity's onClick, which only handles
        // back_iv and addtime_iv.
        right_view.setOnClickListener(xOnClickListener);

    }

    /**
     * Reloads the schedule every time the screen becomes visible, with the progress dialog shown
     * until any response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDialog.show();
        getListExemptDisturb();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color));
    }
    @Override
    public void setTitileColor(int colorID) {
        UsiApplication.getUisapplication().setTitileColor(colorID,this);
    }
    //获取学校提示语
    private void getSchoolState(){
        new SchoolStateHttp().getSchoolState(token,retrofit,this,1);
    }
    /* 获取免打扰时段 */
    private void getListExemptDisturb(){
        // Tag 2; onSucess handles the response in its case 2 branch.
        new ListExemptDisturbHttp().getListExemptDisturbshow(token,retrofit,this,2);
    }
    //免打扰日时段扰添加
    private void getUpdateExemptDisturb(String place,String state,String weekpr,String stime,String etime,String add){
        // Tags 3, used by this and the next two helpers, share one onSucess branch that only shows
        // the server message when the code is not "0".
        new UpdateExemptDisturbHttp().getUpdateExemptDisturbshow(token,place,state,weekpr,stime,etime,add,retrofit,this,3);
    }
    //免打扰日免打扰日设置
    private  void getUpdateExemptWeekDisturb(String place,String type,String weekper){
        new UpdateExemptDisturbHttp().getUpdateExemptDisturbWeekshow(token,place,type,weekper,retrofit,this,3);
    }
    //免打扰日时段删除
    private  void getUpdateExemptDeletDisturb(String place,String type,String weekper,String state){
        new UpdateExemptDisturbHttp().getUpdateExemptDisturbDeletWeekshow(token,place,type,weekper,state,retrofit,this,3);
    }
    //电话、短信、免打扰时段上下课信息新增和删除
    private  void setTelephoneAndDisturbSwitchUpdate(String startdate,String enddate){
        // Tag 4; the answer is only logged and changes no state.
        new TelephoneAndDisturbSwitchUpdateHttp().getTelephoneAndDisturbSwitchUpdate(token,startdate,enddate,retrofit,this,4);
    }
    /**
     * Any failure closes the progress dialog. A failed tag-3 request reloads the schedule so the
     * list and place match the server again; nothing else is retried.
     */
    @Override
    public void onError(Throwable e, int type) {
        dissDialog();
        if (type==3){
            getListExemptDisturb();
        }
    }
    /**
     * Builds the weekday dialog from the current arrstr flags. On confirm, twoStr is read as a
     * base-2 number and stored as decimal text: "1111100" gives 64+32+16+8+4 = 124, so weekper
     * becomes "124".
     */
    private void showPopuWind() {
        timeDialog=new TimeDialog(FreeTimeActivity.this,arrstr);
        timeDialog.showAllButton();
        timeDialog.setOnRemindDialogClickListener(new EditextDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean which, String twoStr) {
                if (which) {
                    //确定
                        if (!TextUtils.isEmpty(twoStr)) {
                            String weeks= Integer.parseInt(twoStr, 2)+"";
                            weekper=weeks;
                            // Copies one character of twoStr per index into arrstr, so twoStr's
                            // first character controls week_01.
                            for (int i = 0; i <twoStr.length(); i++) {
                                arrstr[i] = twoStr.substring(i, i + 1);
                                AppLog.e("  "+i+"  "+arrstr[i]);
                            }
                            if (arrstr[0].equals("1")){
                                week_01.setSelected(true);
                            }else {
                                week_01.setSelected(false);
                            }
                            if (arrstr[1].equals("1")){
                                week_02.setSelected(true);
                            }else {
                                week_02.setSelected(false);
                            }
                            if (arrstr[2].equals("1")){
                                week_03.setSelected(true);
                            }else {
                                week_03.setSelected(false);
                            }
                            if (arrstr[3].equals("1")){
                                week_04.setSelected(true);
                            }else {
                                week_04.setSelected(false);
                            }
                            if (arrstr[4].equals("1")){
                                week_05.setSelected(true);
                            }else {
                                week_05.setSelected(false);
                            }
                            if (arrstr[5].equals("1")){
                                week_06.setSelected(true);
                            }else {
                                week_06.setSelected(false);
                            }
                            if (arrstr[6].equals("1")){
                                week_07.setSelected(true);
                            }else {
                                week_07.setSelected(false);
                            }
                        }
                    // Sits outside the isEmpty check, so an empty twoStr still sends a request,
                    // using the weekper that was there before.
                    getUpdateExemptWeekDisturb("0","0",weekper);
                }
            }
        });

    }

    /**
     * Guarded because every response, from any tag, comes through here, and the dialog may already
     * have been closed by an earlier response.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    /**
     * Reloads the list whenever a started activity returns a result, whatever the request or
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.e(" FF  ");
        getListExemptDisturb();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Starts the add screen with mode "1" and the next free slot number, then finishes
            // this screen. On return, onCreate and onResume rebuild everything from the server.
            case R.id.addtime_iv:
                if (TextUtils.isEmpty(place)){
                    break;
                }
                Intent intent=new Intent(this,AddFreeTimeActivity.class);
                intent.putExtra("tiaozhuan","1");
                intent.putExtra("place",""+(Integer.parseInt(place)+1));
                intent.putExtra("weekper",weekper);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onSucess(Object result, int type) {
        dissDialog();
        switch (type){
            case 1:
                //获取学校提示语
                SchoolStateBean schoolStateBean=(SchoolStateBean)result;
                break;
            case 2:
                //获取免打扰时段
                bean=(ListExemptDisturbinfoBean)result;
                if (bean!=null&&bean.getResult()!=null){
                    if (bean.getResult().getCode().equals("0")){
                        if (bean.getDatas()!=null&&bean.getDatas().getListExemptDisturb()!=null){
                            // addList rebuilds timelist from this first result, and the same entry
                            // also supplies weekper and the slot count.
                            addList(bean.getDatas().getListExemptDisturb().getResult().get(0));
                            String instr = bean.getDatas().getListExemptDisturb().getResult().get(0).getWeekper();
                            place=Erjinzhi.binaryToDecimal(bean.getDatas().getListExemptDisturb().getResult().get(0).getTimedef()).length()+"";
                            weekper=instr;
                            // The weekday string is then left-padded with "0" to seven flags. For
                            // example, "11111" has length 5, so 7-5 = 2: arrstr[0] and arrstr[1]
                            // become "0" and arrstr[2..6] take the five characters. An empty
                            // string is first replaced with "1111111".
                            String zhuangxie=Erjinzhi.binaryToDecimal(instr);
                            if (TextUtils.isEmpty(zhuangxie)){
                                zhuangxie="1111111";
                            }
                            // A string longer than seven matches no branch, so arrstr keeps
                            // whatever it held before.
                            if (7-zhuangxie.length()==0){
                                for (int i = 0; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i, i + 1);
                                }
                            }else if (7-zhuangxie.length()==1){
                                arrstr[0] = "0";
                                for (int i = 1; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-1, i);
                                }
                            }else if (7-zhuangxie.length()==2){
                                arrstr[0] ="0";
                                arrstr[1] = "0";
                                for (int i = 2; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-2, i-1);
                                }
                            }else if (7-zhuangxie.length()==3){
                                arrstr[0] = "0";
                                arrstr[1] = "0";
                                arrstr[2] = "0";
                                for (int i = 3; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-3, i-2);
                                }
                            }else if (7-zhuangxie.length()==4){
                                arrstr[0] = "0";
                                arrstr[1] ="0";
                                arrstr[2] = "0";
                                arrstr[3] = "0";
                                for (int i = 4; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-4, i-3);
                                }
                            }else if (7-zhuangxie.length()==5){
                                arrstr[0] = "0";
                                arrstr[1] ="0";
                                arrstr[2] = "0";
                                arrstr[3] = "0";
                                arrstr[4] ="0";
                                for (int i = 5; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-5, i-4);
                                }
                            }else if (7-zhuangxie.length()==6){
                                arrstr[0] = "0";
                                arrstr[1] ="0";
                                arrstr[2] ="0";
                                arrstr[3] ="0";
                                arrstr[4] ="0";
                                arrstr[5] ="0";
                                for (int i = 6; i < 7; i++) {
                                    arrstr[i] = zhuangxie.substring(i-6, i-5);
                                }
                            }else if (7-zhuangxie.length()==7){
                                arrstr[0] = "0";
                                arrstr[1] ="0";
                                arrstr[2] = "0";
                                arrstr[3] = "0";
                                arrstr[4] ="0";
                                arrstr[5] ="0";
                                arrstr[6] ="0";
                            }
                        }else {
                            // With no data in the response, all seven days are marked as selected.
                            place="0";
                            for (int i = 0; i <7; i++) {
                                arrstr[i] = "1";
                            }
                        }
                        // Runs for both the data and no-data paths, but only when the result code
                        // is "0".
                        setChcek(arrstr);
                    }else {
                        ToastUtils.showToast(bean.getResult().getMsg());
                    }
                }
                break;
            case 3:
                //免打扰时段添加
                UpdateExemptDisturbBean updateExemptDisturbBean=(UpdateExemptDisturbBean)result;
                // Success on tag 3 is silent; the local list has already been changed by the
                // caller, for example on delete.
                if ("0".equals(updateExemptDisturbBean.getResult().getCode())){
                }else {
                    ToastUtils.showToast(updateExemptDisturbBean.getResult().getMsg());
                }
                break;
            case 4:
                //电话短信免打扰时段设置
                TelephoneAndDisturbSwitchUpdateBean telephoneAndDisturbSwitchUpdateBean=(TelephoneAndDisturbSwitchUpdateBean)result;
                AppLog.e("====  "+telephoneAndDisturbSwitchUpdateBean.getResult().getMsg());
                break;
            case 5:
                //电话短信免打扰时段展示
                TelephoneAndDisturbSwitchBean telephoneAndDisturbSwitchBean=(TelephoneAndDisturbSwitchBean)result;
                break;
            default:
                break;
        }
    }

    /**
     * A day is selected only when its entry is exactly "1"; null entries, present before the first
     * load, count as unselected because equals is called on the literal.
     */
    private void setChcek(String[] arrstr) {
        if ("1".equals(arrstr[6])) {
            week_07.setSelected(true);
        } else {
            week_07.setSelected(false);
        }
        if ("1".equals(arrstr[5])){
            week_06.setSelected(true);
        }else {
            week_06.setSelected(false);
        }
        if ("1".equals(arrstr[4])){
            week_05.setSelected(true);
        }else {
            week_05.setSelected(false);
        }
        if ("1".equals(arrstr[3])){
            week_04.setSelected(true);
        }else {
            week_04.setSelected(false);
        }
        if ("1".equals(arrstr[2])){
            week_03.setSelected(true);
        }else {
            week_03.setSelected(false);
        }
        if ("1".equals(arrstr[1])){
            week_02.setSelected(true);
        }else {
            week_02.setSelected(false);
        }
        if ("1".equals(arrstr[0])){
            week_01.setSelected(true);
        }else {
            week_01.setSelected(false);
        }
    }

    /**
     * Seven weekday flags, "1" meaning selected. It is filled by tag-2 responses and by the dialog
     * confirm, and read by setChcek and TimeDialog.
     */
    String[] arrstr=new String[7] ;
    private View.OnClickListener xOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.right_view:
                    //添加时间按钮
                    showPopuWind();
                    // The dialog is created inside showPopuWind, so it must be called first or
                    // timeDialog would be null on the first press.
                    timeDialog.show();
                    // Closes any open swipe menu on the swipe block so it is not left open under
                    // the dialog.
                    swipe_layout.smoothCloseMenu();
                    break;
            }
        }
    };
    /**
     * Handles taps on swipe-menu buttons. Only the right-side menu is acted on, and menuPosition
     * follows the order used in mSwipeMenuCreator: 0 is edit, 1 is delete.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单。
            int direction = menuBridge.getDirection();
            // 菜单在RecyclerView的Item中的Position。
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单的索引。
            int menuPosition = menuBridge.getPosition();
            AppLog.e("  "+adapterPosition);
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition==0){
                    //修改
                    Intent intent=new Intent(FreeTimeActivity.this,AddFreeTimeActivity.class);
                    // Sends the slot number, the range text and the weekday value with mode "2",
                    // then finishes this screen, as the add path does.
                    intent.putExtra("place",""+(adapterPosition+1));
                    intent.putExtra("timelist",timelist.get(adapterPosition));
                    intent.putExtra("weekper",weekper);
                    intent.putExtra("tiaozhuan","2");
                    startActivity(intent);
                    finish();
                }else {
                    //删除
                    AppLog.e("  "+adapterPosition+"1");
                    // The request is built from adapterPosition before the list item is removed.
                    // The local list and place are then changed at once, without waiting for the
                    // tag-3 answer; for example, deleting row 0 sends place "1" and lowers place
                    // from "3" to "2".
                    getUpdateExemptDeletDisturb(""+(adapterPosition+1),"0",weekper,"1");
                    timelist.remove(adapterPosition);
                    place=(Integer.parseInt(place)-1)+"";
                    madapter.notifyDataSetChanged(timelist);
                }
            }
        }
    };
    /**
     * Every row gets the same two right-side buttons, each dp_70 wide and filling the row height.
     * The order in which they are added sets the menuPosition values read in
     * mMenuItemClickListener.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem addItem = new SwipeMenuItem(FreeTimeActivity.this).
                    setBackground(R.drawable.xiugai).
                    setTextColor(Color.WHITE).
                    setText("修改").
                    setWidth(width).
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(FreeTimeActivity.this).
                    setBackground(R.drawable.shanchu).
                    setText("删除").
                    setTextColor(Color.WHITE).
                    setWidth(width).
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
    /**
     * Clears the list first so repeated loads do not add duplicates. The length of the string from
     * Erjinzhi.binaryToDecimal(timedef) picks how many numbered start/end pairs are read: a length
     * of 3 gives three rows from stime1/etime1 to stime3/etime3.
     */
    private void addList(ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean datasBean){
        timelist.clear();
        String stime = Erjinzhi.binaryToDecimal(datasBean.getTimedef());
        if (stime.length()==1){
            //一个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
        }else if (stime.length()==2){
            //两个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
        }else if (stime.length()==3){
            //三个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
        }else if (stime.length()==4){
            //四个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
            timelist.add(datasBean.getStime4()+"～"+datasBean.getEtime4());
        }else if (stime.length()==5){
            //五个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
            timelist.add(datasBean.getStime4()+"～"+datasBean.getEtime4());
            timelist.add(datasBean.getStime5()+"～"+datasBean.getEtime5());
        }else if (stime.length()==6){
            //六个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
            timelist.add(datasBean.getStime4()+"～"+datasBean.getEtime4());
            timelist.add(datasBean.getStime5()+"～"+datasBean.getEtime5());
            timelist.add(datasBean.getStime6()+"～"+datasBean.getEtime6());
        }else if (stime.length()==7){
            //七个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
            timelist.add(datasBean.getStime4()+"～"+datasBean.getEtime4());
            timelist.add(datasBean.getStime5()+"～"+datasBean.getEtime5());
            timelist.add(datasBean.getStime6()+"～"+datasBean.getEtime6());
            timelist.add(datasBean.getStime7()+"～"+datasBean.getEtime7());
        }else if (stime.length()==8){
            //八个时间
            timelist.add(datasBean.getStime1()+"～"+datasBean.getEtime1());
            timelist.add(datasBean.getStime2()+"～"+datasBean.getEtime2());
            timelist.add(datasBean.getStime3()+"～"+datasBean.getEtime3());
            timelist.add(datasBean.getStime4()+"～"+datasBean.getEtime4());
            timelist.add(datasBean.getStime5()+"～"+datasBean.getEtime5());
            timelist.add(datasBean.getStime6()+"～"+datasBean.getEtime6());
            timelist.add(datasBean.getStime7()+"～"+datasBean.getEtime7());
            timelist.add(datasBean.getStime8()+"～"+datasBean.getEtime8());
        }
        AppLog.e(timelist.size());
        madapter.notifyDataSetChanged(timelist);
    }
    /**
     * Bound in initView; setChcek and the dialog callback change their selected state to show
     * which weekdays are on.
     */
    TextView week_01,week_02,week_03,week_04,week_05,week_06,week_07;//星期选择
    LinearLayout week_lay;//上课日设置模块
    CheckBox onoff_cb;//开关
    /**
     * Shown and hidden together with the list by the on/off switch, and its menu is closed when
     * the weekday dialog opens.
     */
    SwipeMenuLayout swipe_layout;//添加模块
}
