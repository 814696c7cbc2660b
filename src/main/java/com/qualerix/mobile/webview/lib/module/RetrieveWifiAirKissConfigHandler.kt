/*
 * Forwards the page's retrieveWifiAirKissConfig request to LSNStub. The answer arrives later
 * through RetrieveWifiAirKissConfigCallback, which holds this bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object RetrieveWifiAirKissConfigHandler : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {


    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("retrieveWifiAirKissConfig")
        // The first argument is passed as null. When params has no JSON object under lsnobj,
        // optJSONObject yields null and that null is passed on.
        LSNStub.retrieveWifiAirKissConfig(null, event.params.optJSONObject("lsnobj"), RetrieveWifiAirKissConfigCallback(bridge, event))
    }


}
