package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTStateChangeListener;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

/**
 * Entry point of the Bluetooth binding: scan for the robot, connect, send it the Wi-Fi and user
 * it binds with, read its Wi-Fi list, release.
 */
public final class BinderManager {

    private static volatile BinderManager instance;

    private final BluetoothBinder binder = new BluetoothBinder();

    private final BinderClient client = new BinderClient(binder);

    private BinderManager() {
    }

    public static BinderManager getInstance() {
        if (instance == null) {
            synchronized (BinderManager.class) {
                if (instance == null) {
                    instance = new BinderManager();
                }
            }
        }
        return instance;
    }

    public static BluetoothBinder getScanner() {
        return getInstance().binder;
    }

    public static BluetoothBinder getConnector() {
        return getInstance().binder;
    }

    public void addBTStateChangeListener(IBTStateChangeListener listener) {
        BTStateManager.getInstance().addListener(listener);
    }

    /**
     * The Wi-Fi password is kept by its SSID, so the Wi-Fi info shown later can offer it again.
     */
    public void sendData(DeviceBinderData data, IBinderCallBack callBack) {
        WifiBean wifi = new WifiBean();
        wifi.setSsid(data.getS());
        wifi.setPwd(data.getP());
        PreferenceHelper.saveWifi(wifi);
        binder.sendBinderData(data, callBack);
    }

    public void getWifiList(IGetWifiListCallBack callBack) {
        client.getWifiList(callBack);
    }

    public void release() {
        binder.release();
    }
}
