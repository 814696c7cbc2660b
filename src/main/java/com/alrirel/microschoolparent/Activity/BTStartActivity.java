/*
 * First step of the Bluetooth setup flow: it makes sure Bluetooth and WiFi are both on before
 * opening the device list. The next-step tap checks Bluetooth first, then WiFi, and offers a
 * dialog to switch on whichever is off. Once both are on, it opens BTOperationActivity with the
 * same two flags it received. It also finishes when a "Binding" event arrives, so a successful
 * binding on the next screen closes this one too.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.BTUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.WIFIUtils;
import com.alrirel.microschoolparent.View.BaseActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BTStartActivity extends BaseActivity {

    private boolean mIsOperateWIFI;
    private ImageView mBackIv;
    private TextView mTitleNameTv;
    private TextView mNextStepTv;
    private boolean isBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_start);
        StatusBarUtils.setStatusLucency(this, true);
        // Both flags default to false and are passed on unchanged to BTOperationActivity.
        mIsOperateWIFI = getIntent().getBooleanExtra("mIsOperateWIFI", false);
        isBundle = getIntent().getBooleanExtra("isBundle", false);
        initView();
        initEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setTitileColor(int titileColor) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void launchActivity(Activity activity, boolean mIsOperateWIFI, boolean isBundle) {
        Intent intent = new Intent(activity, BTStartActivity.class);
        intent.putExtra("mIsOperateWIFI", mIsOperateWIFI);
        intent.putExtra("isBundle", isBundle);
        activity.startActivity(intent);
    }

    private void initView() {
        mNextStepTv = (TextView) findViewById(R.id.next_step_tv);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mTitleNameTv.setText(getString(mIsOperateWIFI ? R.string.connect_wifi_1m3 : R.string.connect_bt_1m2));
    }

    private void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNextStepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bluetooth is checked before WiFi, so one tap shows at most one dialog; the
                // Bluetooth dialog then offers the WiFi dialog itself.
                if (!BTUtils.getInstance().judgeBTOpen()) {
                    showOpenBTDialog();
                } else if (!WIFIUtils.getInstance().judgeWIFIOpen()) {
                    showOpenWIFIDialog();
                }
                // Dialogs do not block, so both states are checked again right away. If either was
                // off, this tap opens nothing and the user taps again after turning it on.
                if (BTUtils.getInstance().judgeBTOpen() && WIFIUtils.getInstance().judgeWIFIOpen()) {
                    BTOperationActivity.launchActivity(BTStartActivity.this, mIsOperateWIFI, isBundle);
                }
            }
        });
    }

    private void showOpenBTDialog() {
        new AlertDialog.Builder(BTStartActivity.this)
                .setTitle("打开蓝牙")
                .setMessage("是否打开蓝牙")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // If openBT reports failure, a toast is shown; otherwise the WiFi check
                        // follows, so both radios can be switched on in one pass.
                        if (!BTUtils.getInstance().openBT()) {
                            Toast.makeText(getApplicationContext(), "蓝牙打开失败", Toast.LENGTH_LONG).show();
                        } else if (!WIFIUtils.getInstance().judgeWIFIOpen()) {
                            showOpenWIFIDialog();
                        }
                    }
                })
                .create()
                .show();
    }

    private void showOpenWIFIDialog() {
        new AlertDialog.Builder(BTStartActivity.this)
                .setTitle("打开WIFI")
                .setMessage("是否打开WIFI网络")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failed openWIFI shows a toast; either way the dialog closes and the
                        // user must tap next again.
                        if (!WIFIUtils.getInstance().openWIFI()) {
                            Toast.makeText(getApplicationContext(), "WIFI打开失败", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Receives the "Binding" event that BTOperationActivity posts after a successful binding.
     * Registration in onCreate and removal in onDestroy bound when it can arrive.
     */
    @Subscriber(tag = "Binding")
    private void updateUserWithTag(String message) {
        finish();
    }
}
