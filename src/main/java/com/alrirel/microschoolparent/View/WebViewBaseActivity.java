package com.alrirel.microschoolparent.View;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Screen that shows a web page in mWebView (set by the subclass) through setWebView: JavaScript
 * on, links opened in the same view, and the page's calls to the app reaching the JsHandlerAbs
 * under the name "android" (window.android.setClickUrl(title, url), window.android.makingCall(number)).
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    public static final String JS_NAME = "android";

    protected WebView mWebView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void setWebView(WebView webView, String url, JsHandlerAbs jsHandler) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        if (jsHandler != null) {
            webView.addJavascriptInterface(jsHandler, JS_NAME);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * What the page asks of the app; the subclass marks its methods @JavascriptInterface.
     */
    public abstract static class JsHandlerAbs {
        /** The page opened a link: its title and address. */
        public abstract void setClickUrl(String title, String url);

        /** The page asks to call a number. */
        public abstract void makingCall(String number);
    }
}
