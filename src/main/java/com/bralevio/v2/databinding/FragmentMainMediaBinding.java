/*
 * Holds one media page's LinearLayout root and its TvRecyclerView grid, both passed to the
 * constructor.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds one media page: its media grid.
 */
public final class FragmentMainMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView mediaRv;

  public FragmentMainMediaBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView mediaRv) {
    this.rootView = rootView;
    this.mediaRv = mediaRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root typed as View; the rootView field keeps the LinearLayout type.
    return rootView;
  }
}
