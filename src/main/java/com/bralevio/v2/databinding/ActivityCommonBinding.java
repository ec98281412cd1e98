package com.bralevio.v2.databinding;

import android.view.View;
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

  @NonNull
  public final LinearLayout titleBar;

  public ActivityCommonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mContainer,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
