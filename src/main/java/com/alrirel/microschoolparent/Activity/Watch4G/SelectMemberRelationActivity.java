/*
 * Lets the user pick which family relation a watch contact has and returns the choice to the
 * caller as an activity result. launchActivity starts it for a result with the current relation
 * and the existing contact list. onCreate reads both, binds views and listeners, and ticks the
 * matching row; when the name fits none of the six preset relations, it reveals an extra row. Each
 * row click checks the name against the contact list, clears all ticks, ticks one row and stores
 * the name in mMemberName. The confirm icon, the back icon and the hardware back key all put
 * mMemberName into the result.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.ContactsItemBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.CustomMemberPopupWindow;

import java.util.ArrayList;

public class SelectMemberRelationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGoBackIv;
    private RelativeLayout mCustomizedRootRl;
    private TextView mCustomizedTv;
    private ImageView mCustomizedSelectIconIv;
    private RelativeLayout mFatherRootRl;
    private ImageView mFatherSelectIconIv;
    private RelativeLayout mMotherRootRl;
    private ImageView mMotherSelectIconIv;
    private RelativeLayout mGrandFatherRootRl;
    private ImageView mGrandFatherSelectIconIv;
    private RelativeLayout mGrandmaRootRl;
    private ImageView mGrandmaSelectIconIv;
    private RelativeLayout mGrandmotherRootRl;
    private ImageView mGrandmotherSelectIconIv;
    private RelativeLayout mGrandpaRootRl;
    private ImageView mGrandpaSelectIconIv;
    private RelativeLayout mCustomRootRl;
    private TextView mCustomCallTv;
    private ImageView mCustomSelectIconIv;
    private ImageView mRandomRightIv;
    /**
     * The currently chosen relation name. It starts as the caller's value, and setIntentData
     * returns it even if it never changed or is null.
     */
    private String mMemberName;//成员关系
    /**
     * Contacts already on the watch. Only isRelationExist reads it, to refuse a relation name that
     * a contact already has; it is null when the caller's extra is missing.
     */
    private ArrayList<ContactsItemBean.ItemBean> contactsList;//通讯录列表

    /**
     * Request code that launchActivity passes to startActivityForResult; the caller matches it in
     * onActivityResult.
     */
    public static final int MEMBER_RELATIONSHIP_REQUEST_CODE = 1;//成员关系请求码
    /**
     * Extra key under which setIntentData stores the chosen relation in the result Intent.
     */
    public static final String MEMBER_RELATIONSHIP_REQUEST_RESULT = "memberRelationship";//成员关系请求码返回结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member_relation);
        LightStatusBarUtils.StatusBar(this);
        // Both extras are read before initView. The preselection below runs after initView and
        // initEvent because it needs the bound views.
        mMemberName = getIntent().getStringExtra("memberName");
        contactsList = getIntent().getParcelableArrayListExtra("contactsList");
        initView();
        initEvent();
        // An empty or missing name leaves every row unticked. Names are matched against the
        // localized preset strings, and anything else counts as custom: a name "Aunt" makes the
        // customized row visible, shows "Aunt" in it and ticks it. This preselection never calls
        // isRelationExist.
        if (!TextUtils.isEmpty(mMemberName)) {
            if (getString(R.string.mother).equals(mMemberName)) {//妈妈
                setBtnSelected(mMotherSelectIconIv);
            } else if (getString(R.string.father).equals(mMemberName)) {//爸爸
                setBtnSelected(mFatherSelectIconIv);
            } else if (getString(R.string.grandfather).equals(mMemberName)) {//爷爷
                setBtnSelected(mGrandFatherSelectIconIv);
            } else if (getString(R.string.grandma).equals(mMemberName)) {//外婆
                setBtnSelected(mGrandmaSelectIconIv);
            } else if (getString(R.string.grandpa).equals(mMemberName)) {//外公
                setBtnSelected(mGrandpaSelectIconIv);
            } else if (getString(R.string.grandmother).equals(mMemberName)) {//奶奶
                setBtnSelected(mGrandmotherSelectIconIv);
            } else {//自定义
                mCustomizedRootRl.setVisibility(View.VISIBLE);
                mCustomizedTv.setText(mMemberName);
                setBtnSelected(mCustomizedSelectIconIv);
            }
        }

    }


    /**
     * Left empty, so this screen applies no title colour through the base class hook.
     */
    @Override
    public void setTitileColor(int color) {

    }

    /**
     * @param activity
     * @param memberName  成员关系
     * @param contactsList 通讯录列表
     */
    public static void launchActivity(Activity activity, String memberName, ArrayList<ContactsItemBean.ItemBean> contactsList) {
        // Both extras use the keys that onCreate reads. The list goes in as a Parcelable
        // ArrayList, which is what getParcelableArrayListExtra expects on the other side.
        Intent i = new Intent(activity, SelectMemberRelationActivity.class);
        i.putExtra("memberName", memberName);
        i.putExtra("contactsList", contactsList);
        // Started for a result, so the caller receives the relation through onActivityResult with
        // MEMBER_RELATIONSHIP_REQUEST_CODE.
        activity.startActivityForResult(i, MEMBER_RELATIONSHIP_REQUEST_CODE);
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.go_back_iv);
        TextView title = (TextView) findViewById(R.id.title_text_tv);
        mRandomRightIv = (ImageView) findViewById(R.id.random_right_iv);
        // The title bar's right icon is reused as the confirm button and shares the back icon's
        // path in onClick.
        mRandomRightIv.setImageResource(R.drawable.nav_choose_relation_sure);
        title.setText(R.string.select_relation);

        mCustomizedRootRl = (RelativeLayout) findViewById(R.id.customized_root_rl);
        mCustomizedTv = (TextView) findViewById(R.id.customized_tv);
        mCustomizedSelectIconIv = (ImageView) findViewById(R.id.customized_select_icon_iv);
        mFatherRootRl = (RelativeLayout) findViewById(R.id.father_root_rl);
        mFatherSelectIconIv = (ImageView) findViewById(R.id.father_select_icon_iv);
        mMotherRootRl = (RelativeLayout) findViewById(R.id.mother_root_rl);
        mMotherSelectIconIv = (ImageView) findViewById(R.id.mother_select_icon_iv);
        mGrandFatherRootRl = (RelativeLayout) findViewById(R.id.grandfather_root_rl);
        mGrandFatherSelectIconIv = (ImageView) findViewById(R.id.grandfather_select_icon_iv);
        mGrandmaRootRl = (RelativeLayout) findViewById(R.id.grandma_root_rl);
        mGrandmaSelectIconIv = (ImageView) findViewById(R.id.grandma_select_icon_iv);
        mGrandmotherRootRl = (RelativeLayout) findViewById(R.id.grandmother_root_rl);
        mGrandmotherSelectIconIv = (ImageView) findViewById(R.id.grandmother_select_icon_iv);
        mGrandpaRootRl = (RelativeLayout) findViewById(R.id.grandpa_root_rl);
        mGrandpaSelectIconIv = (ImageView) findViewById(R.id.grandpa_select_icon_iv);
        mCustomRootRl = (RelativeLayout) findViewById(R.id.custom_root_rl);
        mCustomCallTv = (TextView) findViewById(R.id.custom_call_tv);
        mCustomSelectIconIv = (ImageView) findViewById(R.id.custom_select_icon_iv);
    }

    /**
     * Every relation row and both title icons route to onClick. The customized row gets its
     * listener even while hidden, but it can only be tapped once onCreate has made it visible.
     */
    private void initEvent() {

        mFatherRootRl.setOnClickListener(this);
        mMotherRootRl.setOnClickListener(this);
        mGrandFatherRootRl.setOnClickListener(this);
        mGrandmaRootRl.setOnClickListener(this);
        mGrandmotherRootRl.setOnClickListener(this);
        mGrandpaRootRl.setOnClickListener(this);
        mCustomRootRl.setOnClickListener(this);
        mCustomizedRootRl.setOnClickListener(this);

        mGoBackIv.setOnClickListener(this);
        mRandomRightIv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_root_rl:
                CustomMemberPopupWindow popupWindow4 = new CustomMemberPopupWindow(SelectMemberRelationActivity.this);
                // The custom row's label starts as the literal "自定义". Only text the user entered
                // earlier is prefilled into the popup, so reopening it lets the previous custom
                // name be edited.
                if(!"自定义".equals(mCustomCallTv.getText().toString())){
                    popupWindow4.setContentText(mCustomCallTv.getText().toString());
                }
                // Anchored to the first child of the content frame, placed bottom-centre with no
                // offset.
                popupWindow4.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The listener is attached after showAtLocation; it only runs once the user
                // submits text.
                popupWindow4.setOnEditListener(new CustomMemberPopupWindow.OnEditListener() {
                    @Override
                    public boolean onEditText(TextView tv) {
                        // Every path returns true. Empty input and names a contact already holds
                        // leave the selection unchanged; only the empty case skips the toast.
                        if (TextUtils.isEmpty(tv.getText())) {
                            return true;
                        }
                        if (isRelationExist(tv.getText().toString())) {
                            ToastUtils.showToast("当前成员关系已经存在！");
                            return true;
                        }
                        // Accepted text becomes the row label, so the next popup prefills it, and
                        // it also becomes the returned relation.
                        mCustomCallTv.setText(tv.getText());
                        setBtnNotSelected();
                        setBtnSelected(mCustomSelectIconIv);
                        mMemberName = tv.getText().toString();
                        return true;
                    }
                });
                break;
            case R.id.customized_root_rl://自定义
                // Every row follows one pattern. If a contact already holds the name, show a toast
                // saying the relation exists and keep the old tick; otherwise clear all ticks,
                // tick this row and store the name.
                if (isRelationExist(mCustomizedTv.getText().toString())) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mCustomizedSelectIconIv);
                mMemberName = mCustomizedTv.getText().toString();
                break;
            case R.id.father_root_rl://父亲
                // Preset rows check and store the localized string resource, the same value that
                // onCreate matches against when preselecting.
                if (isRelationExist(getString(R.string.father))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mFatherSelectIconIv);
                mMemberName = getString(R.string.father);
                break;
            case R.id.mother_root_rl://母亲
                if (isRelationExist(getString(R.string.mother))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mMotherSelectIconIv);
                mMemberName = getString(R.string.mother);
                break;
            case R.id.grandfather_root_rl://爷爷
                if (isRelationExist(getString(R.string.grandfather))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mGrandFatherSelectIconIv);
                mMemberName = getString(R.string.grandfather);
                break;
            case R.id.grandma_root_rl://外婆
                if (isRelationExist(getString(R.string.grandma))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mGrandmaSelectIconIv);
                mMemberName = getString(R.string.grandma);
                break;
            case R.id.grandmother_root_rl://奶奶
                if (isRelationExist(getString(R.string.grandmother))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mGrandmotherSelectIconIv);
                mMemberName = getString(R.string.grandmother);
                break;
            case R.id.grandpa_root_rl://外公
                if (isRelationExist(getString(R.string.grandpa))) {
                    ToastUtils.showToast("当前成员关系已经存在！");
                    break;
                }
                setBtnNotSelected();
                setBtnSelected(mGrandpaSelectIconIv);
                mMemberName = getString(R.string.grandpa);
                break;
            // Confirm and back share one path. Both set RESULT_OK with the current mMemberName
            // before finishing, so leaving through the back icon still returns the last choice.
            case R.id.random_right_iv://确定
            case R.id.go_back_iv://返回
                setIntentData();
                finish();
                break;
        }
    }

    /**
     * 判断当前输入的关系是否存在
     */
    private boolean isRelationExist(String relationship) {
        // Empty or null input counts as existing, so callers reject it. With no contacts, nothing
        // can clash. Otherwise both sides are trimmed before a case-sensitive compare, so " Aunt"
        // matches a contact named "Aunt "; contacts with empty names are skipped.
        if (TextUtils.isEmpty(relationship)) {
            return true;
        }
        if (contactsList == null || contactsList.isEmpty()) {
            return false;
        }
        boolean isExiste = false;
        for (ContactsItemBean.ItemBean itemBean : contactsList) {
            if (!TextUtils.isEmpty(itemBean.getName()) && relationship.trim().equals(itemBean.getName().trim())) {
                isExiste = true;
                break;
            }
        }
        return isExiste;
    }

    private void setIntentData() {
        Intent intent = new Intent();
        // mMemberName may still be the caller's original value, or null if none was passed and
        // nothing was picked; the result code is RESULT_OK either way.
        intent.putExtra(MEMBER_RELATIONSHIP_REQUEST_RESULT, mMemberName);
        setResult(RESULT_OK, intent);
    }

    /**
     * Sets only the given icon. Callers clear the others first with setBtnNotSelected so that a
     * single row stays ticked.
     */
    private void setBtnSelected(ImageView btn) {
        btn.setImageResource(R.drawable.btn_choose_relation_sure);
    }

    /**
     * Resets all eight tick icons, including the custom and customized rows.
     */
    private void setBtnNotSelected() {
        mCustomizedSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mFatherSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mMotherSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mGrandFatherSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mGrandmaSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mCustomSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mGrandmotherSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
        mGrandpaSelectIconIv.setImageResource(R.drawable.btn_choose_relation_nor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stores the result first and then lets the base class handle the key as
        // usual. The caller therefore still gets RESULT_OK with the current choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setIntentData();
        }
        return super.onKeyDown(keyCode, event);
    }

}
