/*
 * Connects a WebView's JavaScript to native modules. The injected script gives each request a
 * serial, keeps its callback and sends JSON through postMessage. postMessage routes the event to
 * the module registered under its name. Replies go back through nativeToJS, which posts the script
 * to a Handler that runs it in the WebView. register must finish before injectedScript is read,
 * since each module's JS is appended to one buffer.
 */
package com.qualerix.mobile.webview.lib

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.qualerix.mobile.lib.base.util.Logger
import java.lang.ref.WeakReference

class RKWebBridge(webView: WebView) {

    /**
     * Held weakly so the bridge does not keep the WebView alive; once it is collected, outgoing
     * scripts are dropped.
     */
    private var mWebView: WeakReference<WebView>

    /**
     * Keyed by getModuleName; registering a second module with the same name replaces the handler,
     * while both scripts stay in the buffer.
     */
    private val modules: MutableMap<String, RKWebViewBridgeModule>

    /**
     * Created with the no-argument Handler, so it uses the looper of the constructing thread, and
     * evaluateJavascript runs there whichever thread calls nativeToJS.
     */
    private val mHandler: Handler

    /**
     * The wrapper defines window.internal_bridge only if none exists yet. A serial is the current
     * time in ms plus a random 0 to 100000, as a string; for example, 1000 and 42 give "1042". A
     * response whose method_serial matches, and which carries params, is handed to its callback
     * once with params.error and params.result.
     */
    private val baseScript = """
        (function(isDebug) {
            if (window.internal_bridge) {
                return;
            }

            const MethodsCallStack = function() {
                var entry = new Object();

                function randomSN() {
                    var time = new Date().getTime();
                    var round = Math.round(Math.random() * 100000);
                    var sn = time + round;
                    return sn + "";
                }

                this.addMethod = function(callback) {
                    var sn;
                    sn = randomSN();
                    if (callback) {
                        var time = new Date().getTime();
                        entry[sn] = {
                            "time": time,
                            "callback": callback
                        };
                    }
                    return sn;
                }

                this.fetchCallback = function(sn) {
                    var value = entry[sn];
                    if (value) {
                        delete entry[sn];
                        return value.callback;
                    }
                }

                this.loopForTimeout = function() {
                    setInterval(function() {
                        Object.keys(entry).forEach(function(key) {
                            var value = entry[key];
                            var current = new Date().getTime();
                            if (current - value.time > 600 * 1000) {
                                if (value && value.callback) {
                                    delete entry[key];
                                } else {
                                    delete entry[key];
                                }
                            }
                        });
                    }, 1000);
                }
            }

            const bridge = {};
            bridge.name = "${RKWebBridge.bridgeName}";
            bridge.version = "${RKWebBridge.bridgeVersion}";
            bridge.send = function(message) {
                window.${RKWebBridge.bridgeName}.postMessage(message);
            };

            bridge.methodsCallStack = new MethodsCallStack();

            bridge.nativeToJS = function(event) {
                if (event["type"] == "response") {
                    var callback = this.methodsCallStack.fetchCallback(event["method_serial"]);
                    if (callback) {
                        if (event["params"]) {
                            callback(event["params"]["error"], event["params"]["result"]);
                        }
                    }
                } else if (event["type"] == "request") {

                }
            }

            bridge.jsToNative = function(type, module, method, params, callback) {
                var method_serial = this.methodsCallStack.addMethod(callback);
                var event = {
                    "type": type,
                    "module": module,
                    "method": method,
                    "method_serial": method_serial,
                    "params": params
                };
                var event_str = JSON.stringify(event);
                this.send(event_str);
            }

            window.internal_bridge = bridge;
            console.log('The taro is ready.');
        })(window._debug && console && console.log);

        function bridgeReq(moduleName, methodName, params, callback) {
            window.internal_bridge.jsToNative("request", moduleName, methodName, params, callback);
        }

        var ${RKWebBridge.bridge_JSNameSpace} = window.${RKWebBridge.bridge_JSNameSpace} || {};
        """

    /**
     * Starts with the base script; register appends module JS in registration order.
     */
    private val scriptString = StringBuffer(baseScript)

    init {
        mWebView = WeakReference(webView)
        modules = HashMap()
        mHandler = @SuppressLint("HandlerLeak") object: Handler() {
            override fun handleMessage(msg: Message) {
                // obj is always the script string built by nativeToJS, the only sender to this
                // private Handler.
                val script = msg!!.obj as String
                mWebView.get()?.evaluateJavascript(script) { }
            }
        }
    }

    fun register(module: RKWebViewBridgeModule) {
        modules[module.getModuleName()] = module
        scriptString.append(module.getInjectedJS())
    }

    fun injectedScript(): String {
        return scriptString.toString()
    }

    /**
     * Called from JavaScript on a WebView background thread. Events with no module, or with an
     * unregistered one, are dropped silently, and the module gets this bridge so it can answer
     * through nativeToJS.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        Logger.d("Receive the message: $message")
        val event = RKWebBridgeEvent(message)
        val module = event.module ?: return
        val bridgeModule = modules[module] ?: return
        bridgeModule.handler(this, event)
    }

    /**
     * message is spliced in as a JavaScript expression, so it must be an object literal such as
     * {"type":"response","method_serial":"1042","params":{}}.
     */
    fun nativeToJS(message: String) {
        Logger.d("Send to the message: $message")
        val script = "window.internal_bridge.nativeToJS($message);"
        val msg = Message()
        msg.obj = script
        mHandler.sendMessage(msg)
    }

    companion object {
        /**
         * The script calls window.QualerixWebBridge.postMessage, so this must match the name the
         * bridge object is exposed to JavaScript under.
         */
        val bridgeName = "QualerixWebBridge"
        val bridge_JSNameSpace = "taro"
        val bridgeVersion = "1.0.0"
    }
}
