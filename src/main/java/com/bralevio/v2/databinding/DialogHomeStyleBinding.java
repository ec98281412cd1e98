package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.ruffian.library.widget.RTextView;

/**
 * Keeps the root, two zoom views, title, two buttons and hint. sfzoom and descView are accepted
 * but not stored.
 */
public final class DialogHomeStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameZoomView ivShowHappy;

  @NonNull
  public final FrameZoomView ivShowNoapp;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final RTextView rightButton;

  @NonNull
  public final TextView hintView;

  /**
   * Four TextView-type arguments sit next to each other here (titleView, two RTextView buttons,
   * hintView, descView). An order mistake compiles silently.
   */
  public DialogHomeStyleBinding(@NonNull LinearLayout rootView, @NonNull View sfzoom,
      @NonNull FrameZoomView ivShowHappy, @NonNull FrameZoomView ivShowNoapp,
      @NonNull TextView titleView, @NonNull RTextView leftButton, @NonNull RTextView rightButton,
      @NonNull TextView hintView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.ivShowHappy = ivShowHappy;
    this.ivShowNoapp = ivShowNoapp;
    this.titleView = titleView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
