package com.zenvovel.asdk.box.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvovel.asdk.core.log.LogUtils;

/**
 * A screen that is one WebView, made in code with JavaScript on. Subclasses add their JS
 * interfaces in setJsInterface, and url() is loaded after that.
 */
public abstract class WebViewBaseActivity extends Activity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setJsInterface();
        String url = url();
        LogUtils.d("url:" + url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    public abstract void setJsInterface();

    public abstract String url();
}
