/*
 * Displays one web page in a WebView that is built in code and set as the whole content view.
 */
package com.example.aqioo.android.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the url extra.
 */
public class BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The address comes from the "url" string extra and is loaded once, at creation.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
