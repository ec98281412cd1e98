/*
 * Inflates activity_webview with no parent and pairs its FrameLayout root with the WebView found
 * under web_view.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  public ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_webview, null, false);
    // findViewById searches the root and its descendants and returns null when nothing matches.
    // The result is passed on unchecked, and a root of another class throws ClassCastException at
    // the cast.
    return new ActivityWebviewBinding((FrameLayout) root, root.findViewById(R.id.web_view));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
