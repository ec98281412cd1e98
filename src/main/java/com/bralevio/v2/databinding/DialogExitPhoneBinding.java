package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root view is kept. The four child views passed to the constructor are not stored, so
 * callers must find them on getRoot().
 */
public final class DialogExitPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogExitPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView confirmButton,
      @NonNull TextView message, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
