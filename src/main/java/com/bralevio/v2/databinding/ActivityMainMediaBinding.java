/*
 * Exposes a mutable FrameLayout as the binding root; getRoot returns whatever verticalLayout
 * holds, so it must be assigned before getRoot is called.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainMediaBinding implements ViewBinding {

  @NonNull
  public FrameLayout verticalLayout;

  @NonNull
  @Override
  public View getRoot() {
    return verticalLayout;
  }
}
