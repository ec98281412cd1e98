/*
 * Holds the views of an update dialog under a LinearLayout root: a NumberProgressBar, a content
 * text, left and right texts and a title. References arrive only through the constructor.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_appupdate.xml. */
public final class DialogAppupdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NumberProgressBar progressbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, with no null or type checks. Four arguments are TextViews next to
   * each other, so their order must match the field each one is meant for.
   */
  public DialogAppupdateBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull NumberProgressBar progressbar, @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot is typed LinearLayout, so callers get the root's own type without a cast.
    return rootView;
  }
}
