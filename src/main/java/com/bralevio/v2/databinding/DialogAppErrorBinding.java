/*
 * Declares a ViewBinding with no view fields and no inflate or bind method.
 */
package com.bralevio.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAppErrorBinding implements ViewBinding {


  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
