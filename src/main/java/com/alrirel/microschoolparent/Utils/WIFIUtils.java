/*
 * Wraps the system WifiManager in a lazily created singleton that holds the application context
 * given to init. It checks whether Wi-Fi is on, asks to turn it on, reads the connected network's
 * name, and runs a single-pass scan that reports through a SearchResponse callback. The scan calls
 * onSearchStarted, then onSearchConfigOkWIFI with the saved networks, then onDeviceFounded once
 * per distinct network, then onSearchStopped. init must run first: with no context, getWifiManager
 * returns null, judgeWIFIOpen returns false and startScan returns without calling any callback.
 */
package com.alrirel.microschoolparent.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.alrirel.microschoolparent.Bean.WIFINetworkInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WIFIUtils {
    private static final String TAG = "网络";
    /**
     * Cipher codes that getType returns and that are stored on each found network's bean.
     */
    public static final int WIFI_CIPHER_NOPASSWORD = 0;
    public static final int WIFI_CIPHER_WEP = 1;
    public static final int WIFI_CIPHER_WPA = 2;
    /**
     * The singleton keeps only the application context taken in init, not the context the caller
     * passed.
     */
    @SuppressLint("StaticFieldLeak")
    private static WIFIUtils mInstance;

    private Context mAppContext;

    private WIFIUtils() {
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static WIFIUtils getInstance() {
        if (mInstance == null) {
            synchronized (WIFIUtils.class) {
                if (mInstance == null) {
                    mInstance = new WIFIUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this so calls can be chained, e.g. getInstance().init(ctx).startScan(r).
     */
    public WIFIUtils init(Context context) {
        mAppContext = context.getApplicationContext();
        return this;
    }


    /**
     * 判断wifi是否打开
     *
     * @return 是否打开
     */
    public boolean judgeWIFIOpen() {
        if (mAppContext == null) {
            return false;
        }

        WifiManager wifiManager = getWifiManager();
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }

    /**
     * 开启wifi
     *
     * @return 是否开启成功
     */
    @SuppressLint("MissingPermission")
    public boolean openWIFI() {
        // Wi-Fi is switched on only when it is currently off, and the result of setWifiEnabled is
        // returned. Otherwise a toast says whether Wi-Fi is still enabling or already on, and the
        // method returns false.
        WifiManager wifiManager = getWifiManager();
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(true);
        } else {
            int wifiState = wifiManager.getWifiState();
            if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
                Toast.makeText(mAppContext, "WIFI正在开启", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mAppContext, "WIFI已经开启", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    private WifiManager getWifiManager() {
        if (mAppContext == null) {
            return null;
        }

        return (WifiManager) mAppContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * 获取已经连接WIFI名
     *
     * @return 连接的WIFI名
     */
    public String getConnectWIFIName() {
        // The connection info gives the SSID in quotes when it decodes as text, so the first and
        // last characters are dropped, e.g. "\"Home\"" becomes Home; an unquoted value is returned
        // as it is.
        String ssid = getWifiManager().getConnectionInfo().getSSID();
        if (ssid.startsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }


    /**
     * 获取WIFI列表类型
     *
     * @param capabilities 扫描网络返回值
     * @return 对应的类型
     */
    private int getType(String capabilities) {
        // WPA is tested first, so a string such as "[WPA2-PSK-CCMP][ESS]" gives 2, and any string
        // naming neither WPA nor WEP, e.g. "[ESS]", gives 0.
        if (capabilities.contains("WPA")) {
            return WIFI_CIPHER_WPA;
        } else if (capabilities.contains("WEP")) {
            return WIFI_CIPHER_WEP;
        }
        return WIFI_CIPHER_NOPASSWORD;
    }

    /**
     * 扫描局域网内所有在线Wifi
     */
    public void startScan(SearchResponse response) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }

        if (null != response) {
            response.onSearchStarted();
        }

        // startScan only requests a scan, and getScanResults below reads whatever results the
        // system already holds, so this pass may report an earlier scan.
        wifiManager.startScan();
        //当前已经配置过的wifi
        List<WIFINetworkInfoBean> mConfigOk = new ArrayList<>();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration existingConfig : configuredNetworks) {
                WIFINetworkInfoBean info = new WIFINetworkInfoBean();
                info.setSSID(existingConfig.SSID);
                mConfigOk.add(info);
            }
        }

        if (null != response) {
            response.onSearchConfigOkWIFI(mConfigOk);
        }

        // 得到扫描结果
        List<ScanResult> results = wifiManager.getScanResults();
        // With no results, a toast is chosen from the Wi-Fi state, and onSearchStopped still runs
        // so the caller can end its loading state.
        if (results == null) {
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                Toast.makeText(mAppContext, "当前区域没有无线网络", Toast.LENGTH_SHORT).show();
            } else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                Toast.makeText(mAppContext, "wifi正在开启，请稍后刷新", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mAppContext, "WiFi没有开启", Toast.LENGTH_SHORT).show();
            }
            if (null != response) {
                response.onSearchStopped();
            }
        } else {
            //存放查询到的wifi
            List<ScanResult> mWifiDevices = new ArrayList<>();
            // 判空得到的结果   并且不包含本地IBSS网络
            for (ScanResult result : results) {
                // 过滤掉SSID为空的无效扫描结果
                if (result.SSID == null || result.SSID.length() == 0 || result.capabilities.contains("[IBSS]")) {
                    continue;
                }

                // A network counts as a duplicate only if both SSID and capabilities match, and
                // the first one seen supplies the level. E.g. two "Office" access points with
                // equal capabilities give one callback, but one secured and one open give two.
                boolean found = false;
                for (ScanResult item : mWifiDevices) {
                    if (item.SSID.equals(result.SSID) && item.capabilities.equals(result.capabilities)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    mWifiDevices.add(result);
                    WIFINetworkInfoBean info = new WIFINetworkInfoBean();
                    info.setSSID(result.SSID);
                    info.setLevel(result.level);
                    info.setType(getType(result.capabilities));
                    if (null != response) {
                        response.onDeviceFounded(info);
                    }
                }
            }

            if (null != response) {
                response.onSearchStopped();
            }
        }
    }

    /**
     * Every callback runs synchronously on the thread that called startScan.
     */
    public interface SearchResponse {
        //获取已经配置过的wifi列表
        public void onSearchConfigOkWIFI(List<WIFINetworkInfoBean> list);

        //得到扫描到的wifi
        public void onDeviceFounded(WIFINetworkInfoBean device);

        //开始扫描wifi
        public void onSearchStarted();

        //wifi列表获取完毕
        public void onSearchStopped();
    }
}
