package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the dialog root, two image views, a progress bar and a message view, all passed in
 * ready-made. There is no inflate method here, so the caller must find each view and supply it.
 */
public final class DialogContributeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView qrView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageView;

  /**
   * The argument order is icon, QR, progress, then message. Swapping the two ImageView arguments
   * still compiles but binds them the wrong way round.
   */
  public DialogContributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView qrView, @NonNull ProgressBar progressBar,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.qrView = qrView;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
