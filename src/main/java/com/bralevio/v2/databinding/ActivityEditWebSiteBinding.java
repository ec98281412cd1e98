/*
 * Holds the root, a TvRecyclerView list and a title text for a site editing screen. It has no
 * inflate or bind method, so callers pass in views they have already found.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

public final class ActivityEditWebSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * btnAdd is taken but not kept, so code that needs it must find it again from rootView.
   */
  public ActivityEditWebSiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull TvRecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
