/*
 * Bridge handler for the page's SSID request: it passes the event's "lsnobj" object to
 * LSNStub.getSSID, and GetSsidCallback gets the result with the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object GetSsidHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("getSSID")
        LSNStub.getSSID(null, event.params.optJSONObject("lsnobj"), GetSsidCallback(bridge, event))
    }
}
