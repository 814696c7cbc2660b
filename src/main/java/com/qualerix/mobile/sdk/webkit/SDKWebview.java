/*
 * Abstract WebView that turns on JavaScript, tags the user agent and exposes a JavaScript bridge
 * whose modules call back into the subclass through the delegate interfaces it implements. Every
 * constructor ends in init, which configures the settings, builds the bridge, registers the
 * modules and installs a client that injects the bridge script again after each page load.
 * Subclasses supply the delegate methods, and callers reach the bridge through getWebBridge.
 */
package com.qualerix.mobile.sdk.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualerix.mobile.webview.lib.RKWebBridge;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleBroadLinkDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleCustomDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleMediaDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleOAuthDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate;
import com.qualerix.mobile.webview.lib.module.BridgeModuleApp;
import com.qualerix.mobile.webview.lib.module.BridgeModuleBroadLink;
import com.qualerix.mobile.webview.lib.module.BridgeModuleCustom;
import com.qualerix.mobile.webview.lib.module.BridgeModuleHomeBase;
import com.qualerix.mobile.webview.lib.module.BridgeModuleLSN;
import com.qualerix.mobile.webview.lib.module.BridgeModuleMedia;
import com.qualerix.mobile.webview.lib.module.BridgeModuleOAuth;
import com.qualerix.mobile.webview.lib.module.BridgeModulePhone;
import com.qualerix.mobile.webview.lib.module.BridgeModuleView;

/**
 * 描述：WebView 封装，方便 SDK 内部提供H5能力
 */
public abstract class SDKWebview extends WebView implements BridgeModuleAppDelegate,
    BridgeModulePhoneDelegate, BridgeModuleViewDelegate, BridgeModuleBroadLinkDelegate,
    BridgeModuleCustomDelegate, BridgeModuleMediaDelegate, BridgeModuleOAuthDelegate {

    /**
     * Created once in init and read again by the page-finished client; this is the object page
     * JavaScript sees under the bridge name.
     */
    protected RKWebBridge webBridge;

    public SDKWebview(Context context) {
        super(context);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs while the WebView constructor chain is still in progress, so the modules receive this
     * before any subclass constructor body or field initializer has run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {

        // 初始化一些配置，根据需要自行添加
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        StringBuilder stringBuilder = new StringBuilder();
        // Appends a fixed SDK tag to the default user agent, so the string that pages and servers
        // receive carries that tag.
        stringBuilder.append(webSettings.getUserAgentString())
            .append(" Qualerix/SDK/1.3.1");
        webSettings.setUserAgentString(stringBuilder.toString());

        // 初始化 JS 桥
        webBridge = new RKWebBridge(this);
        // Seven modules take this view as their delegate, which is why the class implements the
        // matching delegate interfaces; the last two modules take nothing or the Context instead.
        webBridge.register(new BridgeModulePhone(this));
        webBridge.register(new BridgeModuleView(this));
        webBridge.register(new BridgeModuleApp(this));
        webBridge.register(new BridgeModuleBroadLink(this));
        webBridge.register(new BridgeModuleCustom(this));
        webBridge.register(new BridgeModuleMedia(this));
        webBridge.register(new BridgeModuleOAuth(this));
        webBridge.register(new BridgeModuleHomeBase());
        webBridge.register(new BridgeModuleLSN(context));
        // Exposes the bridge object to page JavaScript under the name that the bridge class
        // supplies.
        addJavascriptInterface(webBridge, RKWebBridge.Companion.getBridgeName());
        // 每个页面加载完成后注入 JS 桥
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each new page starts a fresh JavaScript context, so the bridge script is
                // evaluated again after every load and its result is ignored; a later
                // setWebViewClient call would replace this client and stop the injection.
                view.evaluateJavascript(webBridge.injectedScript(), null);
            }
        });

    }

    public RKWebBridge getWebBridge() {
        return webBridge;
    }
}
