/*
 * Holds the views of a screen with a ConstraintLayout root and a FrameLayout container. The only
 * members are the constructor and getRoot, so callers find the views and pass them in.
 */
package com.bralevio.v2.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mContainer;

  public ActivityCommonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mContainer,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.mContainer = mContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout the constructor received, typed as ConstraintLayout, so
    // callers need no cast.
    return rootView;
  }
}
