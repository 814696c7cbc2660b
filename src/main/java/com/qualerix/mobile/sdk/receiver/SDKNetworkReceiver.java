/*
 * Starts the remote channel service through ChannelManager when a connectivity-change broadcast
 * arrives while the network is connected; any other action is only logged.
 */
package com.qualerix.mobile.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;

public class SDKNetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged and dropped, since calling getAction on it would throw.
        if (intent == null) {
            Logger.w("The intent is empty.");
            return;
        }

        String action = intent.getAction();
        Logger.d("The receiver Action: " + action);

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The connectivity broadcast also fires when the network is lost, so the service is
            // started only when isConnect reports a connection.
            if (NetworkUtils.isConnect()) {
                Logger.d("The network is connect, so connect the Remote Channel.");
                ChannelManager.getInstance().startService();
            }
        }
    }
}
