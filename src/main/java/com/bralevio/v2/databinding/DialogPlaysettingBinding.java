/*
 * Holds the views of a play settings dialog under a LinearLayout root: a content layout, a hold
 * view, a shadow view and a scroll container. All of them come through the constructor.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPlaysettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * Typed as plain View, so any view class in the layout can fill this slot, and the same holds
   * for dialogShadow.
   */
  @NonNull
  public final View dialogHoldView;

  @NonNull
  public final View dialogShadow;

  @NonNull
  public final LinearLayout scrollContaner;

  /**
   * Stores the references as given, without checks. The two plain View arguments are adjacent, so
   * swapping them still compiles.
   */
  public DialogPlaysettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogContent,
      @NonNull View dialogHoldView, @NonNull View dialogShadow,
      @NonNull LinearLayout scrollContaner, @NonNull TextView tvTiltle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogHoldView = dialogHoldView;
    this.dialogShadow = dialogShadow;
    this.scrollContaner = scrollContaner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
