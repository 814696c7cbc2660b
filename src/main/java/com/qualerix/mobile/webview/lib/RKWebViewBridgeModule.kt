/*
 * Base for bridge modules: subclasses register named handlers in methods, and handler dispatches
 * an event by its method name.
 */
package com.qualerix.mobile.webview.lib

import java.util.HashMap

abstract class RKWebViewBridgeModule {
    val methods = HashMap<String, (RKWebBridge, RKWebBridgeEvent) -> Unit>()

    abstract fun getModuleName(): String

    abstract fun getInjectedJS(): String

    abstract fun getModuleVersion(): String

    fun registerMethod(name: String, method: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit) {
        // Registering an existing name replaces its handler.
        methods[name] = method
    }

    fun unregisterMethod(name: String) {
        methods.remove(name)
    }

    fun handler(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // An event whose method has no handler is ignored.
        methods[event.method]?.invoke(bridge, event)
    }
}
