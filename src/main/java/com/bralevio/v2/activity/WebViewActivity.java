/*
 * Opens a WebView on the URL passed in the "url" intent extra, with JavaScript on, zoom off and a
 * JavaScriptBridge exposed to pages. binding is assigned in createContentView and then read by
 * onViewReady and onBackPressed, so both rely on createContentView having run first.
 */
package com.bralevio.v2.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import com.bralevio.v2.databinding.ActivityWebviewBinding;

import java.util.HashMap;
import java.util.Map;

import app.detail.listeners.WebViewUrlClient;

import web.JavaScriptBridge;

public class WebViewActivity extends CommonActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityWebviewBinding binding;

    @Override
    public View createContentView() {
        binding = ActivityWebviewBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewReady() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        // Page scripts reach the bridge through the global name "iKu"; renaming it breaks any
        // script that calls that name.
        binding.webView.addJavascriptInterface(new JavaScriptBridge(), "iKu");
        binding.webView.setWebViewClient(new WebViewUrlClient(this));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Map<String, String> header = new HashMap<>();
        // The appId header is passed with this initial loadUrl request only.
        header.put("appId", "14000");
        binding.webView.loadUrl(url, header);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no earlier
        // page is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
