/*
 * Shows the parent's three one-key family phone numbers and opens the edit screen for a chosen
 * row. The session token is read once in onCreate, and every onResume asks the server again with
 * request id 1, so the rows reload each time the screen comes back into view. The reply arrives
 * through onSucess or onError on this activity. Both close the loading dialog, and on code "0"
 * onSucess writes the keys and names into the rows. The last reply is kept in value so the second
 * and third rows can pass its result bean to the edit screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ListFamilyTelephoneNumHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

/**
 * 一键通电话簿
 */
public class FamilyPhoneNumberActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    ImageView photo01_im, photo02_im, photo03_im;//头像
    TextView number01_tv, number02_tv, number03_tv;//电话号码
    TextView numbername01_tv, numbername02_tv, numbername03_tv;//电话姓名
    RelativeLayout number01_rl, number02_rl, number03_rl;
    String token;
    /**
     * Last reply to request 1, kept so the second and third row clicks can hand its result bean to
     * the edit screen.
     */
    ListFamilyTelephoneNumBean value;
    /**
     * Filled from the first row's displayed text just before the edit screen is opened for that
     * row.
     */
    String nameA, numberA;//（点0 用的数据）
    String nameB, numberB;//（点1 用的数据）
    String nameC, numberC;//（点2 用的数据）
    private MProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familyphonenumber);
                setTitileColor(0);
        // The loading dialog is shown only here, so only the first reply finds it visible; later
        // reloads from onResume run without it.
        mDialog = MProgressDialog.show(this, "", "", true);
        mDialog.show();
        initView();
        // onCreate runs before the first onResume, so the token is set before any list request
        // goes out.
        token = UsiApplication.getUisapplication().getSharedToken();
        AppLog.e(" token " + token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the rows are reloaded after
        // coming back from the edit screen.
        getListFamilyTelephone();

    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        photo01_im = (ImageView) findViewById(R.id.photo01_im);
        photo02_im = (ImageView) findViewById(R.id.photo02_im);
        photo03_im = (ImageView) findViewById(R.id.photo03_im);
        numbername01_tv = (TextView) findViewById(R.id.numbername01_tv);
        numbername02_tv = (TextView) findViewById(R.id.numbername02_tv);
        numbername03_tv = (TextView) findViewById(R.id.numbername03_tv);
        number01_tv = (TextView) findViewById(R.id.number01_tv);
        number02_tv = (TextView) findViewById(R.id.number02_tv);
        number03_tv = (TextView) findViewById(R.id.number03_tv);
        number01_rl = (RelativeLayout) findViewById(R.id.number01_rl);
        number02_rl = (RelativeLayout) findViewById(R.id.number02_rl);
        number03_rl = (RelativeLayout) findViewById(R.id.number03_rl);
        back_iv.setOnClickListener(this);
        number01_rl.setOnClickListener(this);
        number02_rl.setOnClickListener(this);
        number03_rl.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int Type) {
        UsiApplication.getUisapplication().setTitileColor(Type, this);
    }

    private void getListFamilyTelephone() {
        // Request id 1 is the value onSucess switches on; this activity is passed as the
        // Interfacebace callback that receives the reply.
        new ListFamilyTelephoneNumHttp().getListFamilyTelephoneNum(token, retrofit, this, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.number01_rl:
                AppLog.e("1111");
                Intent intent = new Intent(this, ReviseFamilyPhoneNumberActivity.class);
                // The first row sends the name and number as currently shown on screen with num 0,
                // while the other two rows send the whole result bean instead.
                nameA = numbername01_tv.getText().toString();
                numberA = number01_tv.getText().toString();
                intent.putExtra("nameA", nameA);
                intent.putExtra("numberA", numberA);
                intent.putExtra("num", 0);
                startActivity(intent);
                break;
            case R.id.number02_rl:
                AppLog.e("222");
                if (!hasNumbers()) break;
                Intent intent1 = new Intent(this, ReviseFamilyPhoneNumberActivity.class);
                // The num extra matches the clicked row: 0, 1 or 2. The bean comes from the stored
                // reply.
                intent1.putExtra("ResultBean", value.getDatas().getFamilyTelephoneNum().getResult());
                intent1.putExtra("num", 1);
                startActivity(intent1);
                break;
            case R.id.number03_rl:
                AppLog.e("33");
                if (!hasNumbers()) break;
                Intent intent2 = new Intent(this, ReviseFamilyPhoneNumberActivity.class);
                intent2.putExtra("ResultBean", value.getDatas().getFamilyTelephoneNum().getResult());
                intent2.putExtra("num", 2);
                startActivity(intent2);
                break;
        }
    }

    /** Whether the stored reply holds the numbers that rows 2 and 3 hand to the edit screen. */
    private boolean hasNumbers() {
        return value != null && value.getDatas() != null && value.getDatas().getFamilyTelephoneNum() != null
                && value.getDatas().getFamilyTelephoneNum().getResult() != null;
    }

    private void setDateView(ListFamilyTelephoneNumBean.DatasBean.FamilyTelephoneNumBean.ResultBean result) {

        // Key1 to Key3 are shown as numbers and Keyname1 to Keyname3 as names, matched to rows 01
        // to 03 by their suffix.
        number01_tv.setText(result.getKey1());
        number02_tv.setText(result.getKey2());
        number03_tv.setText(result.getKey3());
        numbername01_tv.setText(result.getKeyname1());
        numbername02_tv.setText(result.getKeyname2());
        numbername03_tv.setText(result.getKeyname3());
    }

    private void dissDialog() {
        // Guarded because the dialog is shown only once, yet every reply, success or error, passes
        // through here.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object t, int reqId) {
        dissDialog();
        switch (reqId) {
            case 1:
                value = (ListFamilyTelephoneNumBean) t;
                // Code "0" means success; any other code shows the server's message and leaves the
                // rows as they were.
                if ("0".equals(value.getResult().getCode())) {
                    // Any level of the reply may be missing; if one is null, the rows keep their
                    // previous text.
                    if (value.getDatas() != null && value.getDatas().getFamilyTelephoneNum() != null && value.getDatas().getFamilyTelephoneNum().getResult() != null) {
                        setDateView(value.getDatas().getFamilyTelephoneNum().getResult());
                    }
                } else {
                    ToastUtils.showToast(value.getResult().getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e, int reqId) {
        dissDialog();
        // Errors are only logged, so the rows keep whatever the last successful reply set.
        AppLog.e("====  " + e.toString());
    }
}
