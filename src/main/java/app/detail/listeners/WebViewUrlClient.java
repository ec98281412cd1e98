/*
 * Keeps link navigation inside the activity's WebView by loading each requested URL itself.
 */
package app.detail.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.bralevio.v2.activity.WebViewActivity;

public class WebViewUrlClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the load was handled here, so no other app is asked to open
        // the link.
        activity.binding.webView.loadUrl(url);
        return true;
    }

    /**
     * The request-based overload exists from API 21. Both overloads load the URL into
     * binding.webView.
     */
    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        activity.binding.webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
