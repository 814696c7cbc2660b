/*
 * Shows an external link in the layout's WebView: launchActivity passes the URL as the url extra,
 * onCreate loads it through the inherited setWebView without a JavaScript handler, and a
 * WebChromeClient copies each page title into the title bar. The back icon just finishes the
 * screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.WebViewBaseActivity;

/**
 * @Description 超链接打开的H5页面
 */

public class HyperlinkH5Activity extends WebViewBaseActivity {
    private ImageView mGoBackIv;
    private TextView mTitleNameTv;

    public static void launchActivity(Activity activity,String url){
        Intent intent=new Intent(activity,HyperlinkH5Activity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyperlink_h5);
        // initView assigns mWebView, so it must run before setWebView.
        initView();
        initEvent();
        setWebView(mWebView,getIntent().getStringExtra("url"),null);

        // Set after setWebView, so this client replaces any set earlier; each title the page
        // reports replaces the header text.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleNameTv.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
    }

    private void initView() {
        mGoBackIv= (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv= (TextView) findViewById(R.id.title_name_tv);
        mWebView= (WebView) findViewById(R.id.web_view);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitileColor(int type) {

    }
}
