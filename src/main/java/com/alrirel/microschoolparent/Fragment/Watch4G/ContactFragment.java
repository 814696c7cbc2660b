/*
 * Shows the watch contact screen: a back button, a row that phones the watch, and rows that open
 * the SOS list and the electronic fence alarm screens, each with a red count badge. initData
 * fetches the watch's phone number into the mobile field, and the phone row reads that field when
 * tapped. onResume fetches the remind counts each time the fragment resumes, so the badges follow
 * the latest counts. Both requests run on the IO scheduler, deliver on the main thread, are bound
 * to the fragment lifecycle and ignore network failures silently.
 */
package com.alrirel.microschoolparent.Fragment.Watch4G;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.Watch4G.ElectronicFenceCallPoliceActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSListActivity;
import com.alrirel.microschoolparent.Bean.MobileBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetRemindCountBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.UISkipUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContactFragment extends BaseFragment implements View.OnClickListener {

    private ImageView backIv;
    private LinearLayout phoneLay;
    private LinearLayout sosCallLay;
    private LinearLayout electronEnclosureLay;
    private TextView sosRedTv;
    private TextView electronRedTv;
    /**
     * Starts empty, so tapping the phone row before getMobile succeeds, or after the server sent
     * no number, reaches the no-SIM toast in call.
     */
    String mobile = "";
    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        backIv = (ImageView) mView.findViewById(R.id.back_iv);
        phoneLay = (LinearLayout) mView.findViewById(R.id.phone_lay);
        sosCallLay = (LinearLayout) mView.findViewById(R.id.sos_call_lay);
        electronEnclosureLay = (LinearLayout) mView.findViewById(R.id.electron_enclosure_lay);
        sosRedTv = (TextView) mView.findViewById(R.id.sos_red_tv);
        electronRedTv = (TextView) mView.findViewById(R.id.electron_red_tv);

        backIv.setOnClickListener(this);
        phoneLay.setOnClickListener(this);
        sosCallLay.setOnClickListener(this);
        electronEnclosureLay.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Fetching here rather than in initData also updates the badges after the user comes back
        // from the SOS or fence screens.
        super.onResume();
        getRemindCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData() {
        getMobile();
    }

    /**
     * 拨打电话
     */
    private void call(String number){
        // TextUtils.isEmpty treats both null and "" as missing, so an unset number shows a toast
        // instead of starting a call.
        if (TextUtils.isEmpty(number)){
            ToastUtils.showToast("没有插入电话卡");
        }else {
            // Places the call directly, or opens the dialer while CALL_PHONE is not granted.
            UISkipUtils.startCall(getActivity(), number);
        }

    }

    /**
     * 获取手表号码
     */
    private void getMobile(){
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getMobile(UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<MobileBean>() {
                    @Override
                    public void onSuccess(MobileBean mobileBean) {
                        // A code of "0" means success; any other code shows the server's message
                        // and leaves mobile unchanged.
                        if ("0".equals(mobileBean.getResult().getCode())){
                            // A null number keeps the previous value of mobile, which is "" until
                            // a number first arrives.
                            if (mobileBean.getDatas().getMobile()!=null){
                                mobile=mobileBean.getDatas().getMobile();
                            }
                        }else {
                            ToastUtils.showToast(mobileBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {

                    }
                });
    }

    /**
     * 获取主界面提示数量
     */
    private void getRemindCount(){
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getRemindCount(UsiApplication.getUisapplication().getSharedImei(),UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getChoseStudentId())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<GetRemindCountBean>() {
                    @Override
                    public void onSuccess(GetRemindCountBean getRemindCountBean) {
                        if ("0".equals(getRemindCountBean.getResult().getCode())){
                            // The counts arrive as strings and are parsed to decide visibility:
                            // "3" shows the badge with text "3", while "0" hides it.
                            if (Integer.parseInt(getRemindCountBean.getDatas().getFenceCount())>0){
                                electronRedTv.setVisibility(View.VISIBLE);
                                // The badge shows the server string itself, not the parsed number.
                                electronRedTv.setText(getRemindCountBean.getDatas().getFenceCount());
                            }else {
                                electronRedTv.setVisibility(View.GONE);
                            }
                            // The SOS badge follows the same rule as the fence badge, with its own
                            // count.
                            if ((Integer.parseInt(getRemindCountBean.getDatas().getSosCount())>0)){
                                sosRedTv.setVisibility(View.VISIBLE);
                                sosRedTv.setText(getRemindCountBean.getDatas().getSosCount());
                            }else {
                                sosRedTv.setVisibility(View.GONE);
                            }

                        }else {
                            ToastUtils.showToast(getRemindCountBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {

                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                // Finishing the host activity closes this whole screen, not just the fragment.
                mActivity.finish();
                break;
            case R.id.phone_lay: //电话
                // Reads mobile at tap time, so the result depends on whether getMobile has already
                // filled it.
                call(mobile);
                break;
            case R.id.sos_call_lay://报警求助
                SOSListActivity.launchActivity(mActivity);
                break;
            case R.id.electron_enclosure_lay://电子围栏
                ElectronicFenceCallPoliceActivity.launchActivity(mActivity);
                break;
        }
    }
}
