/*
 * Shows the remaining battery percentage from a single query, both as text and as a bar whose
 * width grows with the percentage. The query is sent once from onCreate using the shared token,
 * and the request-code-1 reply in onSucess sizes the bar and fills the text.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.PowerQueryBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.PowerQueryHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

public class ElectricityQuantityActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    TextView dianliancontext_tv;
    ImageView dianliantiancong_im;
    private MProgressDialog mDialog;
    /**
     * The bar's layout params are kept here so that onSucess can change the width later and apply
     * it again.
     */
    ViewGroup.LayoutParams params;
    String token;
    String id;
    String reportTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricityquantity);
        setTitileColor(0);
        mDialog = MProgressDialog.show(ElectricityQuantityActivity.this, "", "", true);
        mDialog.show();
        // This screen uses the shared token rather than getToken.
        token = UsiApplication.getUisapplication().getSharedToken();
        initView();
        getPowerQuery();

    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        dianliancontext_tv = (TextView) findViewById(R.id.dianliancontext_tv);
        dianliantiancong_im = (ImageView) findViewById(R.id.dianliantiancong_im);
        params = dianliantiancong_im.getLayoutParams();
        dianliantiancong_im.setLayoutParams(params);
        back_iv.setOnClickListener(this);

    }

    private void getPowerQuery() {
        // Request code 1 sends the reply to the only branch in onSucess.
        new PowerQueryHttp().getPowerQueryshow(token, retrofit, this, 1);
    }

    @Override
    public void setTitileColor(int titileColor) {
        UsiApplication.getUisapplication().setTitileColor(titileColor, ElectricityQuantityActivity.this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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
        dissDialog();
        switch (requestCode) {
            case 1:
                PowerQueryBean dag1 = (PowerQueryBean) o;
                // Putting the constant first means a null code goes to the toast branch instead of
                // throwing.
                if ("0".equals(dag1.getResult().getCode())) {
                    if (dag1.getDatas() != null) {
                        if (dag1.getDatas().getPowerResultInfo() != null) {
                            // The percentage is scaled so that 100% gives a 60 dp bar, then
                            // converted to pixels. For example, 50 gives a 30 dp bar.
                            params.width = DensityUtil.dip2px(ElectricityQuantityActivity.this, dag1.getDatas().getPowerResultInfo().getResult() * 60 / 100);
                            dianliantiancong_im.setLayoutParams(params);
                            // The text shows the raw percentage with a % sign after it.
                            dianliancontext_tv.setText("剩余电量" + dag1.getDatas().getPowerResultInfo().getResult() + "%");

                        }

                    }
                } else {
                    ToastUtils.showToast(dag1.getResult().getMsg());
                }
                break;
        }

    }

    @Override
    public void onError(Throwable e, int requestCode) {
        // Failures only close the dialog, so the bar keeps the width it had in the layout.
        dissDialog();
    }
}
