/*
 * Builds a WebView in code and makes it the whole content view. A default WebViewClient is
 * installed before the url extra is loaded, once, in onCreate.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page under the extra "url"; the pages it opens stay inside the app.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
