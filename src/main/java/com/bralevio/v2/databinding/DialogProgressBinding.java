/*
 * Holds a progress dialog's LinearLayout root and its SpinKitView, both passed to the constructor.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_progress.xml. */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinKit;

  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
