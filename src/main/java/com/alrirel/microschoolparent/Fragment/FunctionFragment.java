/*
 * Presents a menu of functions and opens the matching activity for each tapped item. initView
 * binds the back icon and eight text items to this fragment's single onClick. Every onResume
 * fetches the school state with request tag 1. A successful reply stores an int status, which
 * onClick reads later to choose between two free-time screens; code "0002" opens the login screen
 * and other codes show the server message.
 */
package com.alrirel.microschoolparent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.CallPoliceActivity;
import com.alrirel.microschoolparent.Activity.DianziEnclosureActivity;
import com.alrirel.microschoolparent.Activity.ElectricityQuantityActivity;
import com.alrirel.microschoolparent.Activity.FamilyPhoneNumberActivity;
import com.alrirel.microschoolparent.Activity.FreeTimeActivity;
import com.alrirel.microschoolparent.Activity.FreeTimeXueXiaoActivity;
import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Activity.PathInquireActivity;
import com.alrirel.microschoolparent.Activity.PermitCallActivity;
import com.alrirel.microschoolparent.Activity.SetLocationActivity;
import com.alrirel.microschoolparent.Bean.SchoolStateBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SchoolStateHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;

public class FunctionFragment extends BaseFragment implements View.OnClickListener, Interfacebace {

    ImageView back_iv;
    TextView qingqing_tv, permitcall_tv, freetime_tv, locationset_tv, dianziweilan_tv, inquirepath_tv, dianliang_tv, police_tv;
    /**
     * Stays 0 until a reply with datas arrives, so before that the free-time item opens
     * FreeTimeActivity.
     */
    int status;
    /**
     * Read once in initView; getSchoolState sends this value on every resume.
     */
    String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        token = UsiApplication.getUisapplication().getSharedToken();
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        qingqing_tv = (TextView) view.findViewById(R.id.qingqing_tv);
        permitcall_tv = (TextView) view.findViewById(R.id.permitcall_tv);
        freetime_tv = (TextView) view.findViewById(R.id.freetime_tv);
        locationset_tv = (TextView) view.findViewById(R.id.locationset_tv);
        dianziweilan_tv = (TextView) view.findViewById(R.id.dianziweilan_tv);
        inquirepath_tv = (TextView) view.findViewById(R.id.inquirepath_tv);
        dianliang_tv = (TextView) view.findViewById(R.id.dianliang_tv);
        police_tv = (TextView) view.findViewById(R.id.police_tv);

        back_iv.setOnClickListener(this);
        qingqing_tv.setOnClickListener(this);
        permitcall_tv.setOnClickListener(this);
        freetime_tv.setOnClickListener(this);
        locationset_tv.setOnClickListener(this);
        dianziweilan_tv.setOnClickListener(this);
        inquirepath_tv.setOnClickListener(this);
        dianliang_tv.setOnClickListener(this);
        police_tv.setOnClickListener(this);
    }

    /**
     * Left empty because loading runs from onResume, so it repeats every time the fragment comes
     * back into view.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getSchoolState();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                // Back closes the hosting activity itself.
                mActivity.finish();
                break;
            case R.id.qingqing_tv:
                startActivity(new Intent(mActivity, FamilyPhoneNumberActivity.class));
                break;
            case R.id.permitcall_tv:
                startActivity(new Intent(mActivity, PermitCallActivity.class));
                break;
            case R.id.freetime_tv:
                // Status 1 picks the school variant; any other value, including the default 0,
                // picks FreeTimeActivity. For example, a reply with status 2 leads to
                // FreeTimeActivity.
                if (status == 1) {
                    startActivity(new Intent(mActivity, FreeTimeXueXiaoActivity.class));
                } else {
                    startActivity(new Intent(mActivity, FreeTimeActivity.class));
                }
                break;
            case R.id.locationset_tv:
                startActivity(new Intent(mActivity, SetLocationActivity.class));
                break;
            case R.id.dianziweilan_tv:
                startActivity(new Intent(mActivity, DianziEnclosureActivity.class));
                break;
            case R.id.inquirepath_tv:
                startActivity(new Intent(mActivity, PathInquireActivity.class));
                break;
            case R.id.dianliang_tv:
                startActivity(new Intent(mActivity, ElectricityQuantityActivity.class));
                break;
            case R.id.police_tv:
                startActivity(new Intent(mActivity, CallPoliceActivity.class));
                break;
        }
    }

    private void getSchoolState() {
        // Tag 1 is passed back to onSucess, which handles only that tag, so both numbers must stay
        // equal.
        new SchoolStateHttp().getSchoolState(token, retrofit, this, 1);
    }

    @Override
    public void onSucess(Object object, int type) {
        if (type == 1) {
            SchoolStateBean bean = (SchoolStateBean) object;
            // On code 0 with datas missing, status keeps whatever it held before.
            if (bean.getResult().getCode().equals("0")) {
                if (bean.getDatas() != null) {
                    status = bean.getDatas().getStatus();
                }
            } else if (bean.getResult().getCode().equals("0002")) {
                // The current activity is not finished, so leaving the login screen with back
                // returns here.
                startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }
        }
    }

    /**
     * Empty, so a failed request shows nothing and leaves status at its last value.
     */
    @Override
    public void onError(Throwable e, int type) {

    }
}
