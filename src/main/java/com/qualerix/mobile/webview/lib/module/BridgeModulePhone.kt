/*
 * Exposes a JavaScript object named Phone to the page and routes each of its calls to a native
 * handler; the object has Pasteboard, Socket, Touch and Storage groups. getInjectedJS builds the
 * script that installs the object under the bridge namespace. Each JS function packs its arguments
 * into a params object and passes it to bridgeReq, together with a method name and the page's
 * callback. The init block maps those same method names to handler objects through registerMethod,
 * so a request carrying method storageGet reaches the handler registered under mnStorageGet. The
 * script text and the registration table both read the mn constants, which keeps the two sides in
 * step.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate

/**
 * Bridge module exposing phone features (pasteboard, UDP socket, touch, storage) to web pages.
 */
class BridgeModulePhone(internal val delegate: BridgeModulePhoneDelegate) : RKWebViewBridgeModule() {

    /**
     * The module name is interpolated twice: as the property under the bridge namespace and as
     * self.moduleName, which every JS function sends with its request.
     */
    override fun getModuleName() = "Phone"

    /**
     * Shown to the page as self.version on the injected object.
     */
    override fun getModuleVersion() = "1.0.0"


    /**
     * Each mn constant is the wire name of one method. It is written into the injected script and
     * also used as the registerMethod key, so changing a value changes both sides together.
     * Editing only the literal JS text would leave the page sending a name that has no registered
     * handler.
     */
    private val mnPasteboardSet: String = "pasteboardSet"
    private val mnPasteboardGet: String = "pasteboardGet"
    private val mnSocketSendUdp: String = "socketSendUdp"
    private val mnTouchDown: String = "touchDown"
    private val mnTouchMove: String = "touchMove"
    private val mnTouchUp: String = "touchUp"
    private val mnScroll: String = "scroll"
    private val mnStorageSave: String = "storageSave"
    private val mnStorageGet: String = "storageGet"
    private val mnStorageRemove: String = "storageRemove"


    /**
     * Returns a script that assigns a new object to namespace.Phone. Example: Storage.save("k",
     * "v", cb) sends method storageSave with params {key: "k", value: "v"}. Touch.down, move and
     * up send empty params, and Touch.scroll sends method scroll with x and y.
     */
    public override fun getInjectedJS(): String
        {
            // bridgeReq is not defined in this script and is only looked up when a function runs,
            // so it must exist by the time the page calls one, not when this text is injected.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.Pasteboard = {
                set: function(text, callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardSet", {
                        "text": text
                    }, callback);
                },
                get: function(callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardGet", {}, callback);
                }
            };

            self.Socket = {
                sendUdp: function(host, port, data, callback) {
                    bridgeReq(self.moduleName, "$mnSocketSendUdp", {
                        "host": host,
                        "port": port,
                        "data": data
                    }, callback);
                }
            };

            self.Touch = {
                down: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchDown", {}, callback);
                },
                move: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchMove", {}, callback);
                },
                up: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchUp", {}, callback);
                },
                scroll: function(x, y, callback) {
                    bridgeReq(self.moduleName, "$mnScroll", {
                        "x": x,
                        "y": y
                    }, callback);
                }
            };

            self.Storage = {
                save: function(key, value, callback) {
                    bridgeReq(self.moduleName, "$mnStorageSave", {
                        "key": key,
                        "value": value
                    }, callback);
                },
                get: function(key, callback) {
                    bridgeReq(self.moduleName, "$mnStorageGet", {
                        "key": key
                    }, callback);
                },
                remove: function(key, callback) {
                    bridgeReq(self.moduleName, "$mnStorageRemove", {
                        "key": key
                    }, callback);
                }
            };
        };
        """
        }


    private val pasteboardSet = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val pasteboardGet = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val socketSendUdp = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val touchDown = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val touchMove = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val touchUp = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val scroll = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val storageSave = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val storageGet = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val storageRemove = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    /**
     * Runs after every property initialiser above, so the mn constants used as keys are already
     * set. Handlers built with this receive the module itself, through which the internal delegate
     * is reachable.
     */
    init {

        registerMethod(mnPasteboardSet, PasteboardSetAction)
        registerMethod(mnPasteboardGet, PasteboardGetAction)
        registerMethod(mnSocketSendUdp, UdpSendAction)
        registerMethod(mnTouchDown, PhoneTouchDownAction(this))
        registerMethod(mnTouchMove, PhoneTouchMoveAction(this))
        registerMethod(mnTouchUp, PhoneTouchUpAction(this))
        registerMethod(mnScroll, PhoneScrollAction(this))
        registerMethod(mnStorageSave, PhoneStorageSaveAction(this))
        registerMethod(mnStorageGet, PhoneStorageGetAction(this))
        registerMethod(mnStorageRemove, PhoneStorageRemoveAction(this))


    }


}
