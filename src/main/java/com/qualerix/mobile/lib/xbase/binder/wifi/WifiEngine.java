/*
 * Builds a WifiBean for the phone's current Wi-Fi connection from the system WifiManager, adding
 * the password saved in preferences under that network's SSID. One lazily created instance is
 * shared through double-checked locking on the volatile field, and getWifiBean just forwards to
 * getConnectedWifi.
 */
package com.qualerix.mobile.lib.xbase.binder.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

/**
 * The phone's current Wi-Fi network, with the password kept for it.
 */
public final class WifiEngine {

    private static volatile WifiEngine instance;

    private WifiEngine() {
    }

    public static WifiEngine getInstance() {
        if (instance == null) {
            synchronized (WifiEngine.class) {
                if (instance == null) {
                    instance = new WifiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * @return the connected network, or null when the phone is on no Wi-Fi
     */
    public WifiBean getConnectedWifi() {
        WifiManager wifiManager = (WifiManager) LibInitializer.getInstance().getApplication()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // A network id of -1 means no configured network is connected, so the caller gets null
        // rather than a half-filled bean.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        // Android quotes an SSID that is valid UTF-8.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            // Example: "Home" with its quotes becomes Home, so the password lookup below uses the
            // bare name; the length check keeps a lone quote out of substring(1, 0).
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        WifiBean wifi = new WifiBean();
        wifi.setSsid(ssid);
        wifi.setBssid(info.getBSSID());
        wifi.setPwd(PreferenceHelper.getWifiPwd(ssid));
        return wifi;
    }

    public WifiBean getWifiBean() {
        return getConnectedWifi();
    }
}
