package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Only the root and the list are stored. The verticalRecyclerview argument is accepted but not
 * kept.
 */
public final class ActivityMianBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  /**
   * verticalRecyclerview is required to be non-null but is discarded after the constructor runs.
   */
  public ActivityMianBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView recyclerView,
      @NonNull FrameLayout verticalRecyclerview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
