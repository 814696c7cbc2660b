/*
 * Binds a device identifier to the signed-in parent account, taking the identifier either from a
 * barcode scan or from a text-entry dialog. Both inputs are written into the shared imei field and
 * checked against the same pattern. A valid value goes to getBinding, which sends the request with
 * the token, user id and mobile number cached in onCreate. The reply arrives in onSucess under
 * flag 1; on success the identifier is stored application-wide and the security screen replaces
 * this one.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrirel.microschoolparent.Bean.BindingBean;
import com.alrirel.microschoolparent.Http.BindingHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.EditextDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.regex.Pattern;

public class BindingeQuipmentActivity extends BaseActivity implements View.OnClickListener, EditextDialog.OnRemindDialogClickListener, Interfacebace {

    ImageView back_iv;
    LinearLayout saoyisao_lay, shuru_lay;
    TextView imei_tv;
    /**
     * Request code passed to the scanner so that onActivityResult can tell its result apart from
     * other returns.
     */
    static int REQUEST_CODE = 1100;
    /**
     * Last identifier received from the scanner or the dialog. It is assigned before validation,
     * so it can hold a rejected value until the next input overwrites it.
     */
    String imei;
    /**
     * Read once in onCreate from the application's shared storage; getBinding refuses to send
     * while any of them is empty.
     */
    String token, userId, mobileNum;
    /**
     * Identifier sent with the latest binding request; stored on success.
     */
    String bindingImei;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingequipment);
        token = UsiApplication.getUisapplication().getSharedToken();
        userId = UsiApplication.getUisapplication().getSharedUseId();
        mobileNum = UsiApplication.getUisapplication().getSharedMobileNum();
        setTitileColor(0);
        // Scanner display setup runs here so it is done before CaptureActivity can be started from
        // the scan tile.
        ZXingLibrary.initDisplayOpinion(this);
        initView();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        imei_tv = (TextView) findViewById(R.id.imei_tv);
        saoyisao_lay = (LinearLayout) findViewById(R.id.saoyisao_lay);
        shuru_lay = (LinearLayout) findViewById(R.id.shuru_lay);
        back_iv.setOnClickListener(this);
        saoyisao_lay.setOnClickListener(this);
        shuru_lay.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, this);
    }

    /**
     * 绑定设备
     */
    private void getBinding() {
        // The single-bar operators evaluate all four checks; if any value is empty, the toast
        // appears and no request is sent.
        if (TextUtils.isEmpty(token) | TextUtils.isEmpty(imei) | TextUtils.isEmpty(userId) | TextUtils.isEmpty(mobileNum)) {
            ToastUtils.showToast("请输入IMEI!!!");
            return;
        }
        BindingHttp bindingHttp = new BindingHttp();
        bindingImei = imei;
        // Flag 1 is passed back to onSucess and onError so the response can be matched to this
        // call.
        bindingHttp.getBindingBean(imei, userId, mobileNum, token, retrofit, this, 1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_iv:
                finish();
                break;

            case R.id.saoyisao_lay:
                // The scan result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(BindingeQuipmentActivity.this, CaptureActivity.class), REQUEST_CODE);
                break;

            case R.id.shuru_lay:
                // Typed input comes back through remindDialogClick because this activity registers
                // itself as the listener.
                EditextDialog editextDialog = new EditextDialog(BindingeQuipmentActivity.this);
                editextDialog.setOnRemindDialogClickListener(this);
                editextDialog.setTitle("添加设备");
                editextDialog.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string and 2 means decoding
                // failed; any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (!TextUtils.isEmpty(result)) {
                        imei = result;
                        // Accepts 14 or 15 characters drawn from uppercase A–F, lowercase a–z and
                        // digits. For example, a 15-digit string matches, while a 13-digit string
                        // or one containing a space does not.
                        String imeiPattern = "^[A-Fa-z0-9]{14,15}$";

                        boolean isMatch = Pattern.matches(imeiPattern, imei);
                        if (isMatch) {
                            getBinding();
                        } else {
                            ToastUtils.showToast("条码不能识别！");
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(BindingeQuipmentActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * 输入对话框监听
     */
    @Override
    public void remindDialogClick(boolean ok, String msg) {
        AppLog.e("  " + ok + msg);
        // A cancelled dialog (ok is false) or empty text does nothing.
        if (ok && !TextUtils.isEmpty(msg)) {

            imei = msg;
            String imeiPattern = "^[A-Fa-z0-9]{14,15}$";

            boolean isMatch = Pattern.matches(imeiPattern, imei);
            if (isMatch) {
                getBinding();
            } else {
                ToastUtils.showToast("请输入正确的IEMI!!!");
            }
        }
    }

    @Override
    public void onSucess(Object object, int flag) {
        if (1 == flag) {
            BindingBean bindingBean = (BindingBean) object;
            // Result code "0" is success: the identifier is saved application-wide before moving
            // to StudentSecurityActivity and closing this screen.
            if ("0".equals(bindingBean.getResult().getCode())) {

                UsiApplication.getUisapplication().setImei(bindingImei);
                ToastUtils.showToast("绑定成功！！！");
                startActivity(new Intent(this, StudentSecurityActivity.class));
                finish();

            } else if ("0002".equals(bindingBean.getResult().getCode())) {
                Intent intent = new Intent(BindingeQuipmentActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();

            } else {
                ToastUtils.showToast(bindingBean.getResult().getMsg());
            }
        }

    }

    @Override
    public void onError(Throwable throwable, int flag) {
        if (1 == flag) {
            ToastUtils.showToast("绑定失败，请检查网络后重试！");
        }
    }
}
