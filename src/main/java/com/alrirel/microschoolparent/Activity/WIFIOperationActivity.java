/*
 * Lets the user pick or type a Wi‑Fi name and password, sends them to a paired device over the
 * Qualerix Bluetooth binder, and also reports the name to the server. onCreate builds the views and
 * wires the listeners. It then starts a scan that decides whether the current network needs a
 * password. The connect button is enabled only while the inputs pass judgeNameOrPasswordInputOk,
 * which every text change re-runs. Scan results fill the shared mWIFIList, which the popup's
 * adapter reads directly, and picking an entry writes back into the name and password fields.
 * After a successful send, the isBundle flag chosen at launch decides between opening the binding
 * screen and showing a timed progress dialog that closes this screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.alrirel.microschoolparent.Bean.UpdateWifiNameBean;
import com.alrirel.microschoolparent.Bean.WIFINetworkInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.WIFIUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 进行网络连接或切换的操作界面
 *
 */

public class WIFIOperationActivity extends BaseActivity {

  private ImageView mGoBackIv;
  private TextView mTitleNameTv;
  private RelativeLayout mWIFINameRootRl;
  private EditText mWifiNameEt;
  private EditText mWifiPasswordEt;
  private ImageView mShowPasswordIv;
  private ImageView mShowWIFIListIv;
  private TextView mConnectWifiTv;
  /**
   * Read from the "isBundle" extra in onCreate; when true, a successful send moves on to
   * MineSmallUBindingActivity instead of showing the progress dialog.
   */
  private boolean isBundle;
  /**
   * Shared between the scan callbacks in showWIFIListPopupWindow and the popup adapter; the popup
   * keeps this same list reference rather than a copy.
   */
  private List<WIFINetworkInfoBean> mWIFIList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wifi_operation);
    StatusBarUtils.setStatusLucency(this, true);
    isBundle = getIntent().getBooleanExtra("isBundle", false);
    initView();
    intiEvent();
    judgeCurrentIsPassword();
    // If the phone reports no connected Wi‑Fi name, focus goes to the empty name field; otherwise
    // that name is prefilled and focus moves to the password. The scan started just before may
    // later disable the password field for an open network.
    if (TextUtils.isEmpty(WIFIUtils.getInstance().getConnectWIFIName())) {
      mWifiNameEt.setFocusable(true);
      mWifiNameEt.requestFocus();
    } else {
      mWifiNameEt.setText(WIFIUtils.getInstance().getConnectWIFIName());
      mWifiPasswordEt.setFocusable(true);
      mWifiPasswordEt.requestFocus();
    }
  }

  /**
   * Both extras carry the same flag; only "isBundle" is read in this class.
   */
  public static void launchActivity(Activity activity, boolean isNetwork) {
    Intent intent = new Intent(activity, WIFIOperationActivity.class);
    intent.putExtra("isNetwork", isNetwork);
    intent.putExtra("isBundle", isNetwork);
    activity.startActivity(intent);
  }

  @Override public void setTitileColor(int color) {

  }

  private void initView() {
    mGoBackIv = (ImageView) findViewById(R.id.back_iv);
    mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
    mTitleNameTv.setText(getString(R.string.connect_wifi_3m3));
    mWIFINameRootRl = (RelativeLayout) findViewById(R.id.wifi_name_root_rl);
    mWifiNameEt = (EditText) findViewById(R.id.wifi_name_et);
    mWifiPasswordEt = (EditText) findViewById(R.id.wifi_password_et);
    mWifiPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    mShowPasswordIv = (ImageView) findViewById(R.id.show_password_iv);
    mShowWIFIListIv = (ImageView) findViewById(R.id.show_wifi_list_iv);
    mConnectWifiTv = (TextView) findViewById(R.id.connect_wifi_tv);
  }

  private void intiEvent() {
    mGoBackIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    mShowWIFIListIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // When the soft keyboard is up it is hidden first, and the popup opens 300 ms later so
        // that it appears after the keyboard has had time to close.
        if (isSoftShowing()) {
          KeyboardUtils.hideInputSoft(mShowWIFIListIv.getContext(), mShowWIFIListIv);
          mShowWIFIListIv.postDelayed(new Runnable() {
            @Override public void run() {
              showWIFIListPopupWindow();
            }
          }, 300);
        } else {
          showWIFIListPopupWindow();
        }
      }
    });

    mShowPasswordIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // mPasswordVisible starts false, so the first tap shows the password with the open-eye
        // icon and the next tap masks it again.
        mPasswordVisible = !mPasswordVisible;
        if (!mPasswordVisible) {
          ((ImageView) v).setImageResource(R.drawable.login_icon_nodisplay_password);
          //隐藏密码
          mWifiPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          ((ImageView) v).setImageResource(R.drawable.login_icon_display_password);

          //显示密码
          mWifiPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        //切换后将EditText光标置于末尾
        mWifiPasswordEt.postInvalidate();
        // The selection is set to the text length so the cursor sits after the last character.
        // EditText text is an Editable, which implements Spannable, so the cast holds.
        CharSequence charSequence = mWifiPasswordEt.getText();
        if (charSequence != null) {
          Spannable spanText = (Spannable) charSequence;
          Selection.setSelection(spanText, charSequence.length());
        }
      }
    });

    mConnectWifiTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Both calls use the current name. The server update and the Bluetooth send run
        // independently, so a failure of one does not stop the other.
        getUpdateWifiName(mWifiNameEt.getText().toString());
        sendBTData(mWifiNameEt.getText().toString(), mWifiPasswordEt.getText().toString());
      }
    });

    mWifiNameEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Re-evaluated on every edit of either field, so the button tracks whether the required
        // fields are filled.
        mConnectWifiTv.setEnabled(judgeNameOrPasswordInputOk());
      }
    });

    mWifiPasswordEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        mConnectWifiTv.setEnabled(judgeNameOrPasswordInputOk());
      }
    });
  }

  /**
   * 判断输入框输入的内容是否可以进行下一步操作
   *
   * @return true可以执行操作，false不可以执行操作
   */
  private boolean judgeNameOrPasswordInputOk() {
    // A disabled password field marks an open network, so only the name is required; otherwise
    // both must be non-empty. Example: name "Home" with an empty password gives false while the
    // password field is enabled, and true once it is disabled.
    if (mWifiPasswordEt.isEnabled()) {
      if (TextUtils.isEmpty(mWifiNameEt.getText()) || TextUtils.isEmpty(
          mWifiPasswordEt.getText())) {
        return false;
      } else {
        return true;
      }
    } else {
      if (TextUtils.isEmpty(mWifiNameEt.getText())) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * 判断软键盘是否弹出
   *
   * @return true表示弹出，false表示没有弹出
   */
  private boolean isSoftShowing() {
    //获取当前屏幕的大小
    int screenHeight = getWindow().getDecorView().getHeight();
    //获取屏幕的可见区域 获取View可见区域的bottom
    Rect rect = new Rect();
    // The decor view height is compared with the bottom of the visible frame; any gap means the
    // keyboard covers part of the window. Example: height 1920 and visible bottom 1200 leave 720,
    // so the method returns true.
    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    final int visibleBottomHeight = rect.bottom;
    //若存在不可视区域，则说明键盘弹出了
    if ((screenHeight - visibleBottomHeight) == 0) {
      return false;
    }
    return true;
  }

  private void judgeCurrentIsPassword() {
    WIFIUtils.getInstance().startScan(new WIFIUtils.SearchResponse() {
      @Override public void onSearchStarted() {

      }

      @Override public void onDeviceFounded(WIFINetworkInfoBean wifiNetworkInfo) {
        // Only the network whose SSID equals the currently connected name is considered. Type 0 is
        // treated as needing no password, which disables the field and swaps the hint, so later
        // button checks require only the name.
        if (WIFIUtils.getInstance().getConnectWIFIName().equals(wifiNetworkInfo.getSSID())) {
          mWifiPasswordEt.setEnabled(wifiNetworkInfo.getType() != 0);
          mWifiPasswordEt.setHint(
              mWifiPasswordEt.isEnabled() ? "输入WI_FI密码" : "无需输入密码");
        }
      }

      @Override public void onSearchStopped() {

      }

      @Override public void onSearchConfigOkWIFI(List<WIFINetworkInfoBean> allWIFIList) {

      }
    });
  }

  private void showWIFIListPopupWindow() {
    WIFIUtils.getInstance().startScan(new WIFIUtils.SearchResponse() {
      @Override public void onSearchStarted() {
        // Cleared at scan start so that results from an earlier scan are not shown again; found
        // networks are appended as they arrive.
        mWIFIList.clear();
      }

      @Override public void onDeviceFounded(WIFINetworkInfoBean wifiNetworkInfo) {
        mWIFIList.add(wifiNetworkInfo);
      }

      @Override public void onSearchStopped() {
        // The popup is built only after the scan stops, from the collected list, and drops down
        // directly under the name row.
        new WIFIListPopupWindow(WIFIOperationActivity.this, mWIFIList).showAsDropDown(
            mWIFINameRootRl, 0, 0);
      }

      @Override public void onSearchConfigOkWIFI(List<WIFINetworkInfoBean> allWIFIList) {

      }
    });
  }

  private void sendBTData(final String wifiSSID, final String wifiPassword) {
    // The SSID is stored on the application object before sending, whatever the send result.
    UsiApplication.getUisapplication().setWifi(wifiSSID);
    DeviceBinderData data = DeviceBinderData.newBuilder()
        .wifiPwd(wifiPassword)
        .wifiSsid(wifiSSID)
        .build();
    // The name and password go to the device through the Qualerix binder. The success callback
    // switches to the UI thread before starting an activity or a dialog.
    QualerixMobileSDK.binder.sendBTBinderData(data, new IBinderCallBack() {
      @Override public void onSendSucceed(BTDeviceBean device) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // With isBundle the flow continues to the binding screen with argument 1; otherwise
            // this screen shows the progress dialog and then closes itself.
            if (isBundle) {
              MineSmallUBindingActivity.launchActivity(WIFIOperationActivity.this, 1);
            } else {
              showConnectNetworkDialog();
            }
          }
        });
      }

      @Override public void onSendFailed(BTDeviceBean device, BleException exception) {
        ToastUtils.showToast("发送失败");
      }
    });
  }

  /**
   * 显示正在连接网络对话框
   */
  private void showConnectNetworkDialog() {
    // A transparent, padding-free dialog that the user cannot cancel; only the timer below closes
    // it.
    final Dialog alertDialog = new Dialog(this);
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
    View view = View.inflate(this, R.layout.wifi_connect_progress_dialog_layout, null);
    alertDialog.setContentView(view);
    alertDialog.setCancelable(false);
    alertDialog.show();

    // After 3 seconds the timer emits on the main thread, where the dialog is cancelled and the
    // activity finished, ending the connect flow.
    Observable.timer(3, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override public void accept(Long aLong) throws Exception {
            alertDialog.cancel();
            finish();
          }
        });
  }

  /**
   * 修改wifi名称
   */
  private void getUpdateWifiName(String wifiName) {
    // Reports the new Wi‑Fi name to the server for the current token and chosen student;
    // bindToLifecycle ties the request to this activity's lifecycle.
    ApiManager.getInstance()
        .getApiMineSmallUService(MineSmallUService.class)
        .getUpdateWifiName(UsiApplication.getUisapplication().getSharedToken(),
            UsiApplication.getUisapplication().getChoseStudentId(), wifiName)
        .subscribeOn(Schedulers.io())
        .compose(this.<UpdateWifiNameBean>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriberCallBack<UpdateWifiNameBean>() {
          @Override public void onSuccess(UpdateWifiNameBean jsonObject) {
            // Result code "0" shows the success message; any other code is shown to the user as it
            // is.
            if ("0".equals(jsonObject.getResult().getCode())) {
              ToastUtils.showToast("wifi设置成功！");
            } else {
              ToastUtils.showToast(jsonObject.getResult().getCode());
            }
          }

          @Override public void onFailure(Throwable t) {
            ToastUtils.showToast("wifi设置失败");
          }
        });
  }

  /**
   * 显示扫描到的WIFI列表的popup
   */
  class WIFIListPopupWindow extends PopupWindow {

    private Context mContext;
    private final RecyclerView mWIFIListRv;
    private List<WIFINetworkInfoBean> mWIFIList;

    public WIFIListPopupWindow(Context context, List<WIFINetworkInfoBean> wifiList) {
      mContext = context;
      mWIFIList = wifiList;
      View contentView = View.inflate(mContext, R.layout.wifi_list_layout, null);
      this.setContentView(contentView);
      // The popup spans the screen width less 24 dp and half the screen height. For example, if 24
      // dp converts to 72 px on a 1080 px wide screen, the width is 1008 px. The context is cast
      // to Activity, which the caller here always passes.
      int width =
          DensitySize.getScreenWidth((Activity) mContext) - (DensityUtil.dip2px(mContext, 24));
      int height = (int) (DensitySize.getScreenHeight(mContext) * 0.5f);
      this.setWidth(width);
      this.setHeight(height);
      // Focusable and outside-touchable with a transparent background, so a touch outside the
      // popup dismisses it.
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      this.update();
      ColorDrawable dw = new ColorDrawable(0x00000000);
      this.setBackgroundDrawable(dw);
      mWIFIListRv = (RecyclerView) getContentView().findViewById(R.id.wifi_list_rv);
      mWIFIListRv.setLayoutManager(new LinearLayoutManager(mContext));
      // The adapter reads this popup's mWIFIList field, which is the list passed into the
      // constructor.
      mWIFIListRv.setAdapter(new WIFIListItemAdapter());
    }

    /**
     * WIFI列表的adapter
     */
    class WIFIListItemAdapter extends RecyclerView.Adapter {

      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.wifi_item_layout, null));
      }

      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
      }

      @Override public int getItemCount() {
        return mWIFIList.size();
      }

      class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mWIFINameTv;
        private final ImageView mWIFISignalIv;
        private final ImageView mWIFIPasswordLockIv;

        public ViewHolder(View itemView) {
          super(itemView);
          mWIFINameTv = (TextView) itemView.findViewById(R.id.wifi_name_tv);
          mWIFISignalIv = (ImageView) itemView.findViewById(R.id.wifi_signal_iv);
          mWIFIPasswordLockIv = (ImageView) itemView.findViewById(R.id.wifi_password_lock_iv);

          itemView.setOnClickListener(this);
        }

        public void setData(int position) {
          WIFINetworkInfoBean wifiNetworkInfo = mWIFIList.get(position);
          mWIFINameTv.setText(wifiNetworkInfo.getSSID());
          // The lock icon is hidden for type 0, the same value treated elsewhere as a network
          // without a password.
          mWIFIPasswordLockIv.setVisibility(wifiNetworkInfo.getType() == 0 ? View.GONE : View.VISIBLE);

          int level = wifiNetworkInfo.getLevel();
          // Signal levels map to three icons: 0 down to −50 is the strongest, down to −70 the
          // middle, and anything else the weakest. Example: −60 gives signal_icon_wifi2, while −50
          // takes the first branch because it is checked first.
          if (level <= 0 && level >= -50) {
            mWIFISignalIv.setImageResource(R.drawable.signal_icon_wif3);
          } else if (level <= -50 && level >= -70) {
            mWIFISignalIv.setImageResource(R.drawable.signal_icon_wifi2);
          } else {
            mWIFISignalIv.setImageResource(R.drawable.signal_icon_wifi1);
          }
        }

        @Override public void onClick(View v) {
          // The password field is enabled or disabled before the name is set, so the text watcher
          // fired by setText computes the button state from the chosen network's password need.
          mWifiPasswordEt.setEnabled(mWIFIList.get(getLayoutPosition()).getType() != 0);
          mWifiPasswordEt.setHint(
              mWifiPasswordEt.isEnabled() ? "输入WI_FI密码" : "无需输入密码");
          mWifiNameEt.setText(mWIFIList.get(getLayoutPosition()).getSSID());
          dismiss();
        }
      }
    }
  }

  private boolean mPasswordVisible;
}
