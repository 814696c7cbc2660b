package com.alrirel.microschoolparent.View;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fragment that shows a question's web page in mWebView (set by the subclass) through
 * setWebView: JavaScript on, links kept in the view, and the page's calls to the app reaching the
 * JsHandlerAbsAdapter under the name "android".
 */
public abstract class WebViewBaseFragment extends BaseFragment {
    protected WebView mWebView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void setWebView(WebView webView, String url, JsHandlerAbsAdapter jsHandler) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (jsHandler != null) {
            webView.addJavascriptInterface(jsHandler, WebViewBaseActivity.JS_NAME);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * A value for a page URL's query: encoded, and empty when there is none.
     */
    protected static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * What a question page tells the app; each does nothing until the subclass overrides it (and
     * marks it @JavascriptInterface).
     */
    public abstract static class JsHandlerAbsAdapter {
        /** The page opened a link. */
        public void setClickUrl(String type, String url) {
        }

        /** The question was answered: the answer or mastery degree. */
        public void js2appQuestionDone(String result) {
        }

        /** Time spent on the question. */
        public void js2appAnsweTime(String time) {
        }

        /** A picture was opened full size ("1") or closed ("0"). */
        public void js2ViewBigPictureStatus(String status) {
        }
    }
}
