package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Keeps the root, the linear container and the tvLines list. back, line1, line2 and title are
 * accepted but not stored.
 */
public final class DialogPlaylinesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TvRecyclerView tvLines;

  /**
   * linear is the third argument, after back and line1. Passing the LinearLayouts in the wrong
   * order compiles but swaps back and linear.
   */
  public DialogPlaylinesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull View line1, @NonNull LinearLayout linear,
      @NonNull View line2, @NonNull TvRecyclerView tvLines,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.linear = linear;
    this.tvLines = tvLines;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
