/*
 * Holds the root frame plus a MouseView, a tip RTextView, an IVideoPlayer and a MouseWebView. It
 * has no inflate or bind method, so whoever creates it supplies every view.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.MouseView;
import com.bralevio.v2.view.MouseWebView;
import com.bralevio.v2.view.player.IVideoPlayer;
import com.ruffian.library.widget.RTextView;

public final class ActivityMouseWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MouseView mouseView;

  @NonNull
  public final RTextView tipView;

  @NonNull
  public final IVideoPlayer player;

  @NonNull
  public final MouseWebView webView;

  /**
   * adView and layoutParse are accepted but not kept; only the five remaining arguments become
   * fields.
   */
  public ActivityMouseWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adView,
      @NonNull MouseView mouseView, @NonNull RTextView tipView,
      @NonNull IVideoPlayer player,@NonNull
      FrameLayout layoutParse,
      @NonNull MouseWebView webView) {
    this.rootView = rootView;
    this.mouseView = mouseView;
    this.tipView = tipView;
    this.player = player;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
