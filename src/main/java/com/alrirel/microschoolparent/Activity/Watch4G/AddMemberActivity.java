/*
 * Lets the user add a new watch contact or edit an existing one, depending on the type extra.
 * launchActivity packs the IMEI, contact id, current name and phone, and the contacts list into
 * the intent, and onCreate reads them back before building the views. The relationship label is
 * chosen in a separate picker screen and comes back through onActivityResult, while the phone
 * number is typed in directly. On confirm, both inputs are checked and sent to either the add or
 * the update endpoint. A success code posts refresh_constants_list on the EventBus and closes the
 * screen.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.ContactsItemBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class AddMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Possible values of the type extra. Any other value leaves the title unset, and confirm then
     * does nothing after its checks pass.
     */
    public static final String ADD_MEMBER = "add";
    public static final String EDIT_MEMBER = "edit";

    private ImageView mGoBackIv;
    private TextView mTitleTextTv;
    private TextView mConfirmTv;
    private RelativeLayout mMemberRelationshipRootRl;
    private TextView mMemberRelationshipCallTv;
    private RelativeLayout mMemberPhoneNumberRootRl;
    private EditText mPhoneNumberEt;

    private MProgressDialog mProgressDialog;

    private String mType;
    /**
     * Contact id, read only by updateContacts; in add mode it is unused.
     */
    private String mId;
    private String mImei;
    private String mMemberName;
    private String mMemberPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        LightStatusBarUtils.StatusBar(this);

        // The keys must match those written by launchActivity. initView calls length() on
        // mMemberPhone, so the memberPhone extra is expected to be present, possibly as an empty
        // string.
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        mImei = getIntent().getStringExtra("imei");
        mMemberName = getIntent().getStringExtra("memberName");
        mMemberPhone = getIntent().getStringExtra("memberPhone");
        initView();
        initEvent();
    }

    /**
     * Besides the contact fields, the contacts list stays in this intent and is passed on to
     * SelectMemberRelationActivity when the relationship row is tapped.
     */
    public static void launchActivity(Activity activity, String type, String imei, String id, String memberName, String memberPhone, ArrayList<ContactsItemBean.ItemBean> constantsList) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("imei", imei);
        intent.putExtra("id", id);
        intent.putExtra("memberName", memberName);
        intent.putExtra("memberPhone", memberPhone);
        intent.putExtra("contactsList", constantsList);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the window goes away keeps it from outliving the destroyed
        // activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
    }

    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = findViewById(R.id.go_back_iv);
        mTitleTextTv = findViewById(R.id.title_text_tv);
        mConfirmTv = findViewById(R.id.confirm_tv);
        mMemberRelationshipRootRl = findViewById(R.id.member_relationship_root_rl);
        mMemberRelationshipCallTv = findViewById(R.id.member_relationship_call_tv);
        mMemberPhoneNumberRootRl = findViewById(R.id.member_phone_number_root_rl);
        mPhoneNumberEt = findViewById(R.id.phone_number_tv);
        mMemberRelationshipCallTv.setText(mMemberName);
        mPhoneNumberEt.setText(mMemberPhone);
        // Places the cursor after the prefilled number, so an 11-digit number leaves it at
        // position 11 and typing appends.
        mPhoneNumberEt.setSelection(mMemberPhone.length());
        // The same layout serves both modes; only the title text differs.
        if (ADD_MEMBER.equals(mType)) {
            mTitleTextTv.setText(R.string.add_member_info);
        } else if (EDIT_MEMBER.equals(mType)) {
            mTitleTextTv.setText(R.string.edit_member_info);
        }
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // The whole row is the tap target, so a tap anywhere on it opens the soft keyboard for the
        // phone field.
        mMemberPhoneNumberRootRl.setOnClickListener(this);
        mMemberRelationshipRootRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // Checks run in order, and the first one that fails shows a toast and stops; no
                // request is sent until both pass.
                if (TextUtils.isEmpty(mMemberRelationshipCallTv.getText())) {
                    ToastUtils.showToast("请选择成员关系");
                    return;
                }
                // The number must be exactly 11 characters. For example, "1380013800" has 10 and
                // is rejected, while any 11-character text passes, because only the length is
                // checked.
                if (TextUtils.isEmpty(mPhoneNumberEt.getText()) || mPhoneNumberEt.getText().length() != 11) {
                    ToastUtils.showToast("请输入正确的号码");
                    return;
                }
                if (ADD_MEMBER.equals(mType)) {
                    addContacts();
                } else if (EDIT_MEMBER.equals(mType)) {
                    updateContacts();
                }
                break;
            case R.id.go_back_iv:
                finish();
                break;
            case R.id.member_phone_number_root_rl:
                KeyboardUtils.showInputSoft(this, mPhoneNumberEt);
                break;
            case R.id.member_relationship_root_rl:
                // The current label is passed so the picker can show it; the selection comes back
                // through onActivityResult.
                SelectMemberRelationActivity.launchActivity(this, mMemberRelationshipCallTv.getText().toString(), getIntent().<ContactsItemBean.ItemBean>getParcelableArrayListExtra("contactsList"));
                break;
        }
    }

    /**
     * Sends imei, name and phone. Unlike updateContacts, it sends no id.
     */
    private void addContacts() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("imei", mImei);
        params.put("name", mMemberRelationshipCallTv.getText().toString());
        params.put("phone", mPhoneNumberEt.getText().toString());
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).addContacts(
                params)
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean model) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Success means a result code equal to the zero_code string. Any other
                        // code, or a null result, only dismisses the dialog and leaves the screen
                        // open without a message.
                        if (model.getResult() != null && getString(R.string.zero_code).equals(model.getResult().getCode())) {
                            // Posts an empty payload under the refresh_constants_list tag, so any
                            // EventBus subscriber on that tag is notified before this screen
                            // finishes.
                            EventBus.getDefault().post("", "refresh_constants_list");
                            ToastUtils.showToast("添加成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Same flow as addContacts, but it also sends the contact id so the existing entry is changed.
     */
    private void updateContacts() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("imei", mImei);
        params.put("id", mId);
        params.put("name", mMemberRelationshipCallTv.getText().toString());
        params.put("phone", mPhoneNumberEt.getText().toString());
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).updateContacts(
                params)
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean model) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (model.getResult() != null && getString(R.string.zero_code).equals(model.getResult().getCode())) {
                            EventBus.getDefault().post("", "refresh_constants_list");
                            ToastUtils.showToast("修改成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies with request code 1 are handled. The memberRelationship extra replaces the
        // label, and a null intent, as when the picker returns without data, keeps the old label.
        if (requestCode == 1) {
            if (data != null) {
                String memberRelationship = data.getStringExtra("memberRelationship");
                mMemberRelationshipCallTv.setText(memberRelationship);
            }
        }
    }

    @Override
    public void setTitileColor(int textcolor) {

    }
}
