/*
 * Holds a RelativeLayout root and two ImageViews supplied by the caller; there is no inflate or
 * bind method.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  /**
   * The play argument is stored as ivClose and the pause argument as ivImage.
   */
  public DialogPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView play,
      @NonNull ImageView pause) {
    this.rootView = rootView;
    this.ivClose = play;
    this.ivImage = pause;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
