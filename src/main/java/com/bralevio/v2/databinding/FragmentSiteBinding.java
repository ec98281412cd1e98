package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the site screen: two history tiles, the default-site indicator images, the site list with
 * its layout and failure layout, and the main title.
 */
public final class FragmentSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameZoomView hotHistory;

  @NonNull
  public final FrameZoomView webHistory;

  @NonNull
  public final ImageView sitIsDefault;

  @NonNull
  public final ImageView iconDefault;

  @NonNull
  public final LinearLayout sitLayout;

  @NonNull
  public final TvRecyclerView sitList;

  @NonNull
  public final LinearLayout sitFailedLayout;

  @NonNull
  public final TextView mainTitle;

  /**
   * hotHistory and webHistory share a type, as do sitIsDefault and iconDefault, and sitLayout and
   * sitFailedLayout. The positional order must be kept exactly.
   */
  public FragmentSiteBinding(@NonNull LinearLayout rootView, @NonNull FrameZoomView hotHistory,
      @NonNull FrameZoomView webHistory, @NonNull ImageView sitIsDefault,
      @NonNull ImageView iconDefault, @NonNull LinearLayout sitLayout,
      @NonNull TvRecyclerView sitList, @NonNull LinearLayout sitFailedLayout,
      @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.hotHistory = hotHistory;
    this.webHistory = webHistory;
    this.sitIsDefault = sitIsDefault;
    this.iconDefault = iconDefault;
    this.sitLayout = sitLayout;
    this.sitList = sitList;
    this.sitFailedLayout = sitFailedLayout;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
