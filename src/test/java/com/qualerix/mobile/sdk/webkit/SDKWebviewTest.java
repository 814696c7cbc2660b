/*
 * Loads a page into an SDKWebview subclass and checks the JavaScript bridge from both sides. The
 * page must receive a bridge script that defines each listed module. Calls posted to RKWebBridge
 * as JSON requests must reach the overridden native methods, and their answers must come back
 * through nativeToJS. Each answer is read from the shadow web view's last evaluated JavaScript, so
 * each check reads the reply to the most recently answered request. The HomeBase proxy answers
 * asynchronously and is awaited, and its answer must carry the signed-in user's id.
 */
package com.qualerix.mobile.sdk.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback;
import com.qualerix.mobile.sdk.SdkHarness;
import com.qualerix.mobile.webview.lib.RKWebBridge;
import com.qualerix.mobile.webview.lib.bean.TitleBarButton;
import com.qualerix.mobile.webview.lib.callback.StorageCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * K7: a page in an SDKWebview gets the bridge script with every module, and its calls reach the
 * native side and are answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKWebviewTest {

    @Test
    public void k7PageGetsEveryModuleAndItsCallsAreAnswered() throws Exception {
        // The SDK must be started and a user signed in; the proxy answer below is checked against
        // this user id.
        SdkHarness.start();
        String userId = SdkHarness.signIn("parent-7");
        PageView view = new PageView(RuntimeEnvironment.getApplication());
        // The shadow web view runs the page-load client callbacks on loadUrl; without this, no
        // bridge script would be evaluated.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl("http://127.0.0.1/page.html");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(view).getLastEvaluatedJavascript();
        // Each module must be defined in the script as "taro.<Module> = new function()".
        for (String module : new String[]{"Phone", "NativeUI", "App", "BroadLink", "Custom", "Media", "OAuth", "HomeBase", "LSN"}) {
            assertTrue(module, script.contains("taro." + module + " = new function()"));
        }

        // The bridge is the JavaScript interface that the view registered under the bridge's name.
        RKWebBridge bridge = (RKWebBridge) shadowOf(view).getJavascriptInterface(RKWebBridge.Companion.getBridgeName());
        bridge.postMessage(request("Phone", "storageSave", "1", new JSONObject().put("key", "city").put("value", "Hangzhou")));
        // The get is posted after the save, so the last evaluated script is the reply to serial 2.
        bridge.postMessage(request("Phone", "storageGet", "2", new JSONObject().put("key", "city")));
        shadowOf(Looper.getMainLooper()).idle();

        // The save went to PageView's map, which shows that the request reached the native
        // override.
        assertEquals("Hangzhou", view.storage.get("city"));
        JSONObject reply = reply(shadowOf(view).getLastEvaluatedJavascript());
        assertEquals("2", reply.getString("method_serial"));
        assertEquals("Hangzhou", reply.getJSONObject("params").getString("result"));

        bridge.postMessage(request("NativeUI", "toast", "3", new JSONObject().put("message", "saved")));
        // The LSN request carries an empty lsnobj, and its reply is the last one evaluated.
        bridge.postMessage(request("LSN", "retrieveWifiAirKissConfig", "4", new JSONObject().put("lsnobj", new JSONObject())));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("saved", view.toast);
        reply = reply(shadowOf(view).getLastEvaluatedJavascript());
        assertEquals("4", reply.getString("method_serial"));
        // The LSN reply's result carries code -4.
        assertEquals(-4, reply.getJSONObject("params").getJSONObject("result").getInt("code"));

        // The home proxy: the service base answers from the session's user, the namespace and its params.
        bridge.postMessage(request("HomeBase", "proxy", "5", new JSONObject().put("namespace", "homework").put("params", new JSONObject().put("day", "monday"))));
        // The proxy replies asynchronously, so the main looper runs until a reply with serial 5
        // appears.
        SdkHarness.await(() -> shadowOf(view).getLastEvaluatedJavascript().contains("\"method_serial\":\"5\""));
        // The proxy's result is itself a JSON string and is parsed a second time.
        JSONObject proxied = new JSONObject(reply(shadowOf(view).getLastEvaluatedJavascript()).getJSONObject("params").getString("result"));
        assertEquals(userId, proxied.getString("userId"));
        assertEquals("homework", proxied.getString("namespace"));
        assertEquals("monday", proxied.getJSONObject("params").getString("day"));
    }

    /**
     * Builds a request as the page would post it: type "request", the module, the method, a serial
     * that the reply echoes, and the params.
     */
    private static String request(String module, String method, String serial, JSONObject params) throws Exception {
        return new JSONObject().put("type", "request").put("module", module).put("method", method)
                .put("method_serial", serial).put("params", params).toString();
    }

    /**
     * Takes the argument out of a nativeToJS call by cutting the prefix and the last two
     * characters; "window.internal_bridge.nativeToJS({...});" gives "{...}".
     */
    private static JSONObject reply(String script) throws Exception {
        String prefix = "window.internal_bridge.nativeToJS(";
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }

    /** A caller's web view: it keeps the page's storage in memory and records what it is asked to show. */
    static class PageView extends SDKWebview {
        /**
         * Page storage that storageSave, storageGet and storageRemove act on; the test reads it
         * directly.
         */
        final Map<String, String> storage = new HashMap<>();
        /**
         * The last message the page asked to show as a toast.
         */
        String toast;

        PageView(Context context) {
            super(context);
        }

        @Override public void storageSave(String key, String value) { storage.put(key, value); }
        /**
         * Answers at once; a key that was never saved gives null.
         */
        @Override public void storageGet(String key, StorageCallback callback) { callback.onResult(storage.get(key)); }
        @Override public void storageRemove(String key) { storage.remove(key); }
        @Override public void showToast(String message) { toast = message; }
        /**
         * The remaining UI and navigation calls do nothing, because this test checks only storage
         * and toasts.
         */
        @Override public void touchDown() { }
        @Override public void touchMove() { }
        @Override public void touchUp() { }
        @Override public void scroll(float x, float y) { }
        @Override public void close() { }
        @Override public void goBack(String module, String page) { }
        @Override public void open(String title, String url) { }
        @Override public void openExternal(String url) { }
        @Override public void openNewWebView(String title, String url) { }
        @Override public void errorView(boolean state, String retryUrl) { }
        @Override public void setTitle(String title) { }
        @Override public void setTitleBarStyle(String style) { }
        @Override public void titleBarVisibility(boolean visibility) { }
        @Override public void setTitleBarRights(TitleBarButton[] buttons) { }
        @Override public void setTitleBarRightDotState(boolean state) { }
        @Override public void showBridgeLoading() { }
        @Override public void hideLoading() { }
        @Override public void clearCookies() { }
        @Override public void openJSCallback() { }
        @Override public void closeJSCallBack() { }
        @Override public void qqMusicSkip(String key, int count) { }
        @Override public void router(String linkUrl) { }
        @Override public void xmly(IThirdAuthCallback callback) { }
        @Override public void wx(IThirdAuthCallback callback) { }
        @Override public void qq(IThirdAuthCallback callback) { }
        @Override public void miHome(String did, String bindKey, int requestCode, String callbackURL, IThirdAuthCallback callback) { }
    }
}
