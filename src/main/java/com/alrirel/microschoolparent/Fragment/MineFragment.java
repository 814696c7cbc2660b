/*
 * Shows the signed-in parent's currently chosen student on a profile tab and lets the parent
 * switch between their students or open profile-related screens. Three asynchronous requests
 * report back through onSucess with a type code: 1 loads the chosen student's details, 2 loads the
 * list of students, and 3 sets which student is chosen. A successful switch posts the
 * "SetChoseInfoBean" event, which this fragment also subscribes to, so it then reloads both the
 * details and the list. The fragment shares the token, user id and chosen-student fields with the
 * application object, and when the list comes back empty it prompts the parent to add a child.
 */
package com.alrirel.microschoolparent.Fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.AboutUsActivity;
import com.alrirel.microschoolparent.Activity.AddStudentActivity;
import com.alrirel.microschoolparent.Activity.H5Activity;
import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Activity.SettingActivity;
import com.alrirel.microschoolparent.Adapter.AddStudentpopuwindowAdpter;
import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;
import com.alrirel.microschoolparent.Bean.SetChoseInfoBean;
import com.alrirel.microschoolparent.Http.ChoseInfoHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ListChoseInfoHttp;
import com.alrirel.microschoolparent.Http.SetChoseInfoHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.AlertDialog;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as its own click handler for the profile rows and the popup, and as the callback for all
 * three requests, which it tells apart by the integer type it passes in.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, Interfacebace {

    TextView photo_civ;
    TextView name_tv;
    TextView studentid_tv;
    TextView schoolname_tv;
    TextView identity_tv;
    LinearLayout account_lay;
    ImageView wallet_iv;
    LinearLayout schoolinformation_lay;
    LinearLayout set_lay;
    LinearLayout servicesupport_lay;
    LinearLayout aboutus_lay;
    RelativeLayout ll_rl;
    TextView classid_tv;
    /**
     * The adapter is given this same list object, and the code only changes it in place with clear
     * and addAll before calling notifyDataSetChanged. It never reassigns the list, so the adapter
     * and the click handler index the same rows.
     */
    List<ListChoseInfoBean.DatasBean.StudentListBean> list = new ArrayList<>();
    PopupWindow popupWindow;
    ListChoseInfoBean listChose;
    /**
     * Popup size in pixels, set once in initView. The width is the screen width, and the height is
     * computed there.
     */
    int hight;
    int weight;
    View popuwindowView;
    AddStudentpopuwindowAdpter adpter;
    /**
     * Holds the adapter item id of the last tapped popup row, which is then used as an index into
     * list.
     */
    int positionId;
    View view;
    ListView student_listview;
    TextView addstudent_tv;
    String token;
    String userId;
    /**
     * Set to true by the logout event. Once set, onResume no longer starts the two fetches, so a
     * logged-out profile stays blank when the user returns to it.
     */
    boolean isReSume;
    private MProgressDialog mDialog;
    /**
     * At most one no-student prompt is held here. It is dismissed when the tab is hidden and
     * cancelled in onDestroy.
     */
    private AlertDialog mNoStudentDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration must happen before any request is sent so the switch, refresh and logout
        // events reach this fragment. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.token = UsiApplication.getUisapplication().getSharedToken();
        this.userId = UsiApplication.getUisapplication().getSharedUseId();
        // The progress dialog stays up until the first response or error reaches dissDialog. With
        // two requests in flight, whichever answers first closes it.
        mDialog = MProgressDialog.show(this.mActivity, "", "", true);
        mDialog.show();
        ll_rl = (RelativeLayout) view.findViewById(R.id.ll_rl);
        this.weight = DensitySize.getScreenWidth(mActivity);
        // The popup fills the height left after subtracting the bottom bar and 64dp from
        // DensitySize.getDpi. For example, if getDpi gives 1920, the bottom bar is 144 and
        // dip2px(64) gives 192, the popup is 1920 − 144 − 192 = 1584 pixels tall.
        this.hight = DensitySize.getDpi(mActivity) - DensitySize.getBottomStatusHeight(mActivity) - DensityUtil.dip2px(mActivity, 64);
        popuwindowView = View.inflate(mActivity, R.layout.popupwindow_addstudent, null);

        photo_civ = (TextView) view.findViewById(R.id.photo_civ);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        studentid_tv = (TextView) view.findViewById(R.id.studentid_tv);
        classid_tv = (TextView) view.findViewById(R.id.classid_tv);
        schoolname_tv = (TextView) view.findViewById(R.id.schoolname_tv);
        identity_tv = (TextView) view.findViewById(R.id.identity_tv);
        wallet_iv = (ImageView) view.findViewById(R.id.wallet_iv);
        account_lay = (LinearLayout) view.findViewById(R.id.account_lay);
        schoolinformation_lay = (LinearLayout) view.findViewById(R.id.schoolinformation_lay);
        set_lay = (LinearLayout) view.findViewById(R.id.set_lay);
        servicesupport_lay = (LinearLayout) view.findViewById(R.id.servicesupport_lay);
        aboutus_lay = (LinearLayout) view.findViewById(R.id.aboutus_lay);
        account_lay.setOnClickListener(this);
        schoolinformation_lay.setOnClickListener(this);
        set_lay.setOnClickListener(this);
        servicesupport_lay.setOnClickListener(this);
        aboutus_lay.setOnClickListener(this);
        photo_civ.setOnClickListener(this);
        wallet_iv.setOnClickListener(this);

        identity_tv.setOnClickListener(this);
        // The adapter must exist before initPopuView, because that method attaches it to the
        // popup's ListView.
        adpter = new AddStudentpopuwindowAdpter(mActivity, list);

        initPopuView();

    }

   

    @Override
    public void onResume() {
        super.onResume();
        // The fetches run on every resume, not only the first, so details changed on other screens
        // show up when the user comes back, until a logout sets the flag.
        if (!isReSume) {
            getChoseInfo();
            getListChoseInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, an empty student list re-raises the add-child prompt, because
        // showNoStudentDialog refuses to show while the tab is hidden.
        if (!hidden) {
            if (list == null || list.isEmpty()) {
                showNoStudentDialog();
            }
        }
        if (hidden) {
            if (mNoStudentDialog != null) {
                mNoStudentDialog.dismiss();
            }
        }
    }

    /**
     * Another screen can switch the student by posting its id with this tag. The id goes through
     * the same set-chosen request as tapping a popup row.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_the_student")
    private void setCurrentStudent(String studentId) {
        setChoseInfo(studentId);
    }

    /**
     * Resets the header to blank on logout. Visibility is restored only when the next details
     * response arrives with a class name.
     */
    private void clearDAteView() {
        photo_civ.setText("");
        name_tv.setText("");
        studentid_tv.setText("");
        schoolname_tv.setText("");
        classid_tv.setVisibility(View.GONE);
    }

    /**
     * Fills the header from the chosen-student details (type 1). It copies the name and student
     * number into the application object so other screens read the same values.
     */
    private void setDAteView(ChoseInfoBean.DatasBean.ChoseStudentBean bean) {
        UsiApplication.getUisapplication().setName(bean.getName());
        UsiApplication.getUisapplication().setStudentNo(bean.getStuNo());

        // The round badge shows at most two characters: a name shorter than three characters is
        // shown whole, and a longer one is cut to its last two. For example, "Anna" becomes "na".
        if (bean.getName().length() < 3) {
            photo_civ.setText(bean.getName());
        } else {
            photo_civ.setText(bean.getName().substring(bean.getName().length() - 2));
        }
        name_tv.setText(bean.getName());
        studentid_tv.setText("学号：" + bean.getStuNo());
        schoolname_tv.setText(bean.getSchoolName());
        if (TextUtils.isEmpty(bean.getClassName())) {
            classid_tv.setVisibility(View.GONE);
        } else {
            classid_tv.setVisibility(View.VISIBLE);
        }
        classid_tv.setText(bean.getClassName());
        // The selected state marks sex "1" on the class label. Any other value, including an empty
        // one, clears it.
        if (bean.getSex().equals("1")) {
            classid_tv.setSelected(true);
        } else {
            classid_tv.setSelected(false);
        }
    }

    /**
     * Fills the header from a list row instead of the details response. Unlike setDAteView, it
     * also records the row's id as the chosen student and refreshes the popup list so the adapter
     * can redraw the choice.
     */
    private void setDAteagainView(ListChoseInfoBean.DatasBean.StudentListBean bean) {
        UsiApplication.getUisapplication().setName(bean.getName());
        UsiApplication.getUisapplication().setChoseStudentId(bean.getId());
        UsiApplication.getUisapplication().setStudentNo(bean.getStuNo());
        if (bean.getName().length() < 3) {
            photo_civ.setText(bean.getName());
        } else {
            photo_civ.setText(bean.getName().substring(bean.getName().length() - 2));
        }
        name_tv.setText(bean.getName());
        studentid_tv.setText("学号：" + bean.getStuNo());
        schoolname_tv.setText(bean.getSchoolName());
        classid_tv.setText(bean.getClassName());
        if (TextUtils.isEmpty(bean.getClassName())) {
            classid_tv.setVisibility(View.GONE);
        } else {
            classid_tv.setVisibility(View.VISIBLE);
        }
        if (bean.getSex().equals("1")) {
            classid_tv.setSelected(true);
        } else {
            classid_tv.setSelected(false);
        }
        adpter.notifyDataSetChanged();

    }

    /**
     * Guarded by isShowing, because every response and error calls it even after the progress
     * dialog has already closed.
     */
    private void dissDialog() {
        if (mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * The popup's child views are bound once here, and their listeners route back to onClick. The
     * PopupWindow itself is rebuilt on each show but reuses popuwindowView, so these bindings
     * persist.
     */
    private void initPopuView() {
        view = popuwindowView.findViewById(R.id.view);
        addstudent_tv = (TextView) popuwindowView.findViewById(R.id.addstudent_tv);
        student_listview = (ListView) popuwindowView.findViewById(R.id.student_listview);
        addstudent_tv.setOnClickListener(this);
        view.setOnClickListener(this);
        student_listview.setAdapter(adpter);
        student_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id the adapter reports, not the position argument, is what selects the
                // entry in list.
                positionId = (int) id;
                ListChoseInfoBean.DatasBean.StudentListBean bean = list.get(positionId);
                // The header is not updated here. It changes only after the set-chosen response
                // (type 3) posts the refresh event and the details are fetched again.
                setChoseInfo(bean.getId());
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });


    }

    /**
     * Every request reads the token and user id from the application object at call time, so a
     * fresh login is picked up without rebuilding the fragment.
     */
    private void setChoseInfo(String choseStudentId) {
        new SetChoseInfoHttp().getSetChoseInfo(UsiApplication.getUisapplication().getSharedToken()
                , UsiApplication.getUisapplication().getSharedUseId(), choseStudentId, retrofit, MineFragment.this, 3);
    }

    private void getListChoseInfo() {
        //获取孩子列表
        new ListChoseInfoHttp().getListChoseInfo(UsiApplication.getUisapplication().getSharedToken()
                , UsiApplication.getUisapplication().getSharedUseId(), retrofit, MineFragment.this, 2);
    }

    private void getChoseInfo() {
        //获取选中对应的孩子信息
        new ChoseInfoHttp().getChoseInfoBean(UsiApplication.getUisapplication().getSharedToken()
                , UsiApplication.getUisapplication().getSharedUseId(), retrofit, MineFragment.this, 1);
    }

    private void showPopuwindow_all_shaixun() {
        // The anchor is the attached identity view, used only for its window token lookup;
        // showAtLocation positions from the window, not from this view.
        View view = identity_tv;
        // Created anew on every show with the size computed in initView. Earlier PopupWindow
        // instances are left to be dismissed by their own outside touches.
        popupWindow = new PopupWindow(popuwindowView, weight, hight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with focusable and outside-touchable lets a tap
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindow.update();

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The activity window alpha is set to 1 both when the popup opens and when it is
        // dismissed, so the screen behind is not dimmed in either state.
        final WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Rows that need a login send a user without a token to LoginActivity, and rows that need
        // a child send a user without a chosen student to AddStudentActivity. Only the account
        // row, the about row and the popup controls skip these checks.
        switch (v.getId()) {
            case R.id.account_lay:
                //我的账户
                ToastUtils.showToast(getString(R.string.new_features_are_expected));
                break;
            case R.id.schoolinformation_lay:
                // 学校信息
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        startActivity(new Intent(mActivity, AddStudentActivity.class));
                    } else {
                        H5Activity.launchActivity(mActivity, mActivity.getString(R.string.school_info), "parents/pages/my/schoolInfo.html", true);
                    }
                }
                break;
            case R.id.set_lay:
                //设置
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken
                        ())) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    SettingActivity.launchActivity(this.mActivity);
                }
                break;
            case R.id.servicesupport_lay:
                //服务窗口
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken
                        ())) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        startActivity(new Intent(mActivity, AddStudentActivity.class));
                    } else {
                        H5Activity.launchActivity(mActivity, mActivity.getString(R.string.user_service), "parents/pages/service/service.html", true);
                    }
                }
                break;
            case R.id.aboutus_lay:
                //关于我们
                AboutUsActivity.launchActivity(mActivity);
                break;
            case R.id.identity_tv:
                // 切换身份
                showPopuwindow_all_shaixun();
                break;
            case R.id.addstudent_tv:
                startActivity(new Intent(mActivity, AddStudentActivity.class));
                break;
            // The bare view in the popup layout acts as a close area, because a tap on it
            // dismisses the popup.
            case R.id.view:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucess(Object success, int type) {
        dissDialog();
        // Type 1 is the chosen student's details, 2 is the student list and 3 is the result of
        // setting the chosen student. Across all three, result code "0" is handled as success and
        // "0002" opens the login screen.
        switch (type) {
            case 1:
                ChoseInfoBean bean = (ChoseInfoBean) success;
                if (bean.getResult().getCode().equals("0")) {
                    // A null chosen student leaves both the application fields and the header
                    // unchanged, so whatever was shown before stays.
                    if (bean.getDatas().getChoseStudent() != null) {

                        UsiApplication.getUisapplication().setChoseStudentId(bean.getDatas().getChoseStudent().getId());

                        UsiApplication.getUisapplication().setImei(bean.getDatas().getChoseStudent().getImei());

                        UsiApplication.getUisapplication().setClassId(bean.getDatas().getChoseStudent().getClassId());

                        UsiApplication.getUisapplication().setClassName(bean.getDatas().getChoseStudent().getClassName());

                        UsiApplication.getUisapplication().setRefId(bean.getDatas().getChoseStudent().getRefId());

                        UsiApplication.getUisapplication().setSchoolId(bean.getDatas().getChoseStudent().getSchoolId());

                        UsiApplication.getUisapplication().setName(bean.getDatas().getChoseStudent().getName());

                        UsiApplication.getUisapplication().setStudentNo(bean.getDatas().getChoseStudent().getStuNo());

                        UsiApplication.getUisapplication().setAvatarUrl(bean.getDatas().getChoseStudent().getLogoUrl());
                        setDAteView(bean.getDatas().getChoseStudent());
                    }
                } else if (bean.getResult().getCode().equals("0002")) {
                    startActivity(new Intent(mActivity, LoginActivity.class));

                }
                break;
            case 2:
                // Clearing the list and notifying the adapter before parsing means that even a
                // failed or "0002" response leaves the popup empty instead of showing stale rows.
                list.clear();
                adpter.notifyDataSetChanged();
                listChose = (ListChoseInfoBean) success;
                if (listChose.getResult().getCode().equals("0")) {
                    // A successful response with a null list shows the server message as a toast.
                    // An empty but non-null list shows no toast and relies on the prompt below
                    // instead.
                    if (listChose.getDatas().getStudentList() != null) {
                        if (listChose.getDatas().getStudentList().size() > 0) {
                            list.addAll(listChose.getDatas().getStudentList());
                            adpter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(listChose.getResult().getMsg());
                    }
                } else if (listChose.getResult().getCode().equals("0002")) {
                    startActivity(new Intent(mActivity, LoginActivity.class));

                } else {
                    ToastUtils.showToast(listChose.getResult().getMsg());
                }
                // The list field is never null, so this prompts on every empty result, including
                // after an error code or a login redirect.
                if (list == null || list.isEmpty()) {
                    showNoStudentDialog();
                }


                break;
            case 3:
                SetChoseInfoBean bean2 = (SetChoseInfoBean) success;
                if (bean2.getResult().getCode().equals("0")) {

                    // The first post triggers updateUserWithTag, here and in any other subscriber,
                    // which reloads the details and the list. The second post asks for the unread
                    // message count to be refreshed for the newly chosen student.
                    EventBus.getDefault().post("SetChoseInfoBean", "SetChoseInfoBean");
                    //通知刷新未读消息数
                    EventBus.getDefault().post("", "update_message_unread_count");
                } else if (bean2.getResult().getCode().equals("0002")) {
                    startActivity(new Intent(mActivity, LoginActivity.class));

                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onError(Throwable e, int type) {
        // A failed request only closes the progress dialog. The list and header keep their
        // previous contents, and no prompt or message appears.
        dissDialog();

    }


    /**
     * Reloads both the details and the list whenever this tag is posted. Unlike onResume, it
     * ignores the logout flag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "solution_to_student")
    private void solutionToStudent(String tag) {
        getChoseInfo();
        getListChoseInfo();
    }

    /**
     * Empties the popup list and the header, and sets the flag that stops onResume from fetching
     * again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "logout")
    private void logOut(String tag) {
        list.clear();
        adpter.notifyDataSetChanged();

        clearDAteView();
        isReSume = true;

    }

    /**
     * This fires after this fragment's own successful switch (type 3) as well as after posts from
     * elsewhere, and it always triggers both fetches.
     */
    @Subscriber(tag = "SetChoseInfoBean")
    private void updateUserWithTag(String tag) {
        getChoseInfo();
        getListChoseInfo();
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops further events from calling into a fragment whose views are
        // going away. The prompt is then cancelled so it does not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (mNoStudentDialog != null) {
            mNoStudentDialog.cancel();
        }
        super.onDestroy();
    }

    private void showNoStudentDialog() {
        // The prompt is skipped while the tab is hidden, so responses arriving for a background
        // tab do not pop a dialog.
        if (isHidden()) {
            return;
        }
        // Each call dismisses any earlier dialog before building a new one and overwriting the
        // field, so only one is shown and it is dismissed when hidden or cancelled in onDestroy.
        if (mNoStudentDialog != null) {
            mNoStudentDialog.dismiss();
        }
        // The positive button closes the prompt and opens AddStudentActivity. The negative button
        // only closes it, and the prompt returns the next time the tab becomes visible with an
        // empty list.
        mNoStudentDialog = new AlertDialog.Builder(getContext()).setTitle("请去添加你的孩子").setPositiveButton
                ("确定", new AlertDialog.Builder.OnClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(mActivity, AddStudentActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new AlertDialog.Builder.OnClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }).onCreate();
        mNoStudentDialog.show();
    }

}
