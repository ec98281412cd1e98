/*
 * Holds the views of a tips dialog under a LinearLayout root: a button row, a ProgressBar named
 * pro, a content text, left and right texts and a title. References arrive only through the
 * constructor.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLiteSourceTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ProgressBar pro;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, with no checks. The four TextView arguments are adjacent, so
   * passing them out of order still compiles but binds the wrong view.
   */
  public DialogLiteSourceTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull View line, @NonNull ProgressBar pro, @NonNull TextView tvContent,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.pro = pro;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root typed as View; the rootView field keeps the LinearLayout type.
    return rootView;
  }
}
