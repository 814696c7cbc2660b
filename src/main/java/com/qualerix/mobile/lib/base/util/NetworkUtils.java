/*
 * Reports network state for the app: whether the active network is connected, and a local IPv4
 * address.
 */
package com.qualerix.mobile.lib.base.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnect() {
        // Returns false, not a crash, when the application context is not yet known.
        Application app = AppUtils.getApplicationContext();
        if (app == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first IPv4 address of this device that is not a loopback one; empty when there is none.
     */
    public static String getIPAddress() {
        try {
            // Walks the interfaces and their addresses in the order the system lists them and
            // returns the first match, so which address wins depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an IPv6-only device gets the empty string.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // Failing to list the interfaces is only logged, and the method falls through to the
            // empty result.
            Logger.w("no network interfaces: ", e.getMessage());
        }
        return "";
    }
}
