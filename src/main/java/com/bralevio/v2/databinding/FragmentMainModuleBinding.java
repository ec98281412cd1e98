/*
 * Holds the two views of one module page, a LinearLayout root and the module TvRecyclerView, so
 * callers reach them without lookups; both are set once in the constructor and are final.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds one module page: its module list.
 */
public final class FragmentMainModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView moduleRv;

  public FragmentMainModuleBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView moduleRv) {
    this.rootView = rootView;
    this.moduleRv = moduleRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root, which is the view ViewBinding expects as the page.
    return rootView;
  }
}
