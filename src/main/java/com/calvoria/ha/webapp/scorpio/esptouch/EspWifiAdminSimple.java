/*
 * Reads the current connection through the WifiManager of the application context. With a null
 * context or no WifiManager, every getter gives null, or 0 for the IP.
 */
package com.calvoria.ha.webapp.scorpio.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 读取手机当前连接的Wi-Fi
 */
public final class EspWifiAdminSimple {

    private final Context context;

    public EspWifiAdminSimple(Context context) {
        this.context = context;
    }

    /**
     * 当前Wi-Fi的名称，未连接Wi-Fi时为null
     */
    public String getSsid() {
        WifiInfo info = getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        // An empty name or the system's unknown-SSID placeholder counts as not connected.
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        // 系统返回的名称带有引号
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            // "\"Home\"" becomes Home. The length check leaves a lone quote character as it is,
            // instead of failing in substring.
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 当前Wi-Fi的BSSID，如 "aa:bb:cc:dd:ee:ff"，未连接时为null
     */
    public String getBssid() {
        WifiInfo info = getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    /**
     * 页面未给出名称时使用当前Wi-Fi的名称
     */
    public String resolveSsid(String ssid) {
        // Both null and an empty string fall back to the current network's name.
        return TextUtils.isEmpty(ssid) ? getSsid() : ssid;
    }

    /**
     * 本机在当前Wi-Fi中的IPv4地址，低字节在前；未知时为0
     */
    int getIpAddress() {
        // Read by EsptouchTask, which puts the phone's address into the data it sends.
        WifiInfo info = getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    private WifiInfo getConnectionInfo() {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
