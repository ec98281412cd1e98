/*
 * WebView that keeps http and https navigation inside itself and reports page loads and media
 * requests on the default EventBus. Every page start clears sniffedUrls and posts PAGE_START, and
 * every page end posts PAGE_END. Each resource request passes through onResource, which posts a
 * DEFAULT event for a media address not yet seen on this page. loadPage sets autoParse before
 * loading, so the flag applies to the page it starts.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevio.v2.event.WebParseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Web view of the browser screen: pages keep loading inside it, page start/end are posted as
 * WebParseEvents and, with auto-parse on, every media address the page requests is posted once.
 */
public class MouseWebView extends WebView {
    public static final Pattern MEDIA_URL = Pattern.compile("^https?://[^?#]+\\.(m3u8|mp4|flv|mkv|webm|mov)([?#].*)?$", Pattern.CASE_INSENSITIVE);
    /**
     * Read on every resource request; set by loadPage.
     */
    public boolean autoParse;
    /**
     * Addresses already posted for the current page; they are cleared on each page start, so the
     * same address on a new page is posted again.
     */
    public final Set<String> sniffedUrls = new HashSet<>();

    public MouseWebView(Context context) {
        super(context);
        init();
    }

    public MouseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are on so pages that build their player in script can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https addresses load inside this view (false). Any other scheme is
                // reported as handled (true), so the view does not load it.
                return !url.startsWith("http");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                sniffedUrls.clear();
                EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.PAGE_START, url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.PAGE_END, url));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebView calls this on a background thread, so onResource and the HashSet are
                // used off the main thread. Returning null lets the request load normally.
                onResource(url);
                return null;
            }
        });
    }

    /** A resource the page asked for; a media address is posted once while auto-parse is on. */
    public void onResource(String url) {
        // All three conditions must hold. add() runs last, so only media addresses are stored, and
        // it returns false for an address already seen, which drops duplicates.
        if (autoParse && MEDIA_URL.matcher(url).matches() && sniffedUrls.add(url)) {
            EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.DEFAULT, url));
        }
    }

    public void loadPage(String url, String userAgent, boolean autoParse) {
        this.autoParse = autoParse;
        // A null or empty agent leaves the current user agent as it is, including one set by an
        // earlier call.
        if (!TextUtils.isEmpty(userAgent)) getSettings().setUserAgentString(userAgent);
        loadUrl(url);
    }

    public void pauseWeb() {
        // Calls WebView.onPause for this view only; global JavaScript timers are not paused here.
        onPause();
    }

    public void destroyWeb() {
        // Stops the load before destroy; the view must not be used after this call.
        stopLoading();
        destroy();
    }
}
