package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root and tvRight are kept. The icon, tvLeft and tvTitle arguments are accepted but
 * cannot be reached through this binding.
 */
public final class DialogExitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvRight;

  /**
   * tvLeft, tvRight and tvTitle share the TextView type, so passing them in the wrong order still
   * compiles.
   */
  public DialogExitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
