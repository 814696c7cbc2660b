/*
 * Sends one UDP datagram for the web page. Host, port and Base64 data come from the event params,
 * and host and data are checked in that order. The decoded bytes go out through a short-lived
 * DatagramSocket. Every path ends in one reply to the page, either an invalid-param error or a
 * default success.
 */
package com.qualerix.mobile.webview.lib.module

import android.util.Base64
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * UDP发包
 */
internal object UdpSendAction : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.set is called.")
        val host = event.params.optString("host")
        // A missing or non-numeric port becomes -1, which selects the socket's own port value
        // below.
        val port = event.params.optInt("port", -1)
        if (host.isEmpty()) {
            Logger.e("The host is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The host is empty.")!!.toEventString())
            return
        }
        val dataStr = event.params.optString("data")
        if (dataStr.isEmpty()) {
            Logger.e("The data is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The data is empty.")!!.toEventString())
            return
        }
        try {
            // Malformed Base64 and unresolvable hosts both throw here. The catch block reports
            // them with the exception message.
            val data = Base64.decode(dataStr, Base64.DEFAULT)
            val address = InetAddress.getByName(host)
            // use closes the socket after the single send, including when send throws.
            DatagramSocket().use { datagramSocket ->
                datagramSocket.send(
                    DatagramPacket(
                        data,
                        data.size,
                        address,
                        if (port < 0) datagramSocket.port else port
                    )
                )
            }
        } catch (e: Exception) {
            Logger.e("The udp send failed: ${e.message}")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam(e.message ?: "The udp send failed.")!!.toEventString())
            return
        }
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
