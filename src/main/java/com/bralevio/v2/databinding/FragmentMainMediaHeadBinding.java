/*
 * Holds the two views of the media grid header, a LinearLayout root and the filter TvRecyclerView,
 * so callers reach them without lookups; both are set once in the constructor and are final.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the media grid header: the filter chips.
 */
public final class FragmentMainMediaHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  public FragmentMainMediaHeadBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRv) {
    this.rootView = rootView;
    this.filterRv = filterRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root, which is the view ViewBinding hands to whatever attaches this
    // binding.
    return rootView;
  }
}
