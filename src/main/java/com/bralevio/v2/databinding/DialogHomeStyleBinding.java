/*
 * Inflates dialog_home_style and passes each child, found by id, straight into the constructor,
 * which keeps the root, two FrameZoomView tiles, two RTextView buttons and two text views. Unlike
 * the labelled-block bindings, no lookup is checked, so a missing id reaches the constructor as
 * null rather than raising an exception.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;
import com.bralevio.v2.view.FrameZoomView;
import com.ruffian.library.widget.RTextView;

/**
 * Keeps the root, the two style tiles with their check buttons and the two action texts. sfzoom
 * and descView are accepted but not stored.
 */
public final class DialogHomeStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameZoomView firstZoomView;

  @NonNull
  public final FrameZoomView secondZoomView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RTextView firstButton;

  @NonNull
  public final RTextView secondButton;

  @NonNull
  public final TextView secondTextView;

  /**
   * Four TextView-type arguments sit next to each other here (firstTextView, two RTextView
   * buttons, secondTextView, descView). An order mistake compiles silently.
   */
  public DialogHomeStyleBinding(@NonNull LinearLayout rootView, @NonNull View sfzoom,
      @NonNull FrameZoomView firstZoomView, @NonNull FrameZoomView secondZoomView,
      @NonNull TextView firstTextView, @NonNull RTextView firstButton, @NonNull RTextView secondButton,
      @NonNull TextView secondTextView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.firstZoomView = firstZoomView;
    this.secondZoomView = secondZoomView;
    this.firstTextView = firstTextView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondTextView = secondTextView;
  }

  @NonNull
  public static DialogHomeStyleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed, so the view stays detached and parent serves only for layout parameters;
    // the caller adds getRoot() to a container.
    View root = inflater.inflate(R.layout.dialog_home_style, parent, false);
    // Arguments follow the constructor's order exactly. findViewById returns null for an absent
    // id, and the cast to LinearLayout throws ClassCastException if the layout's top view is
    // another type.
    return new DialogHomeStyleBinding((LinearLayout) root, root.findViewById(R.id.sfzoom),
        root.findViewById(R.id.first_zoom_view), root.findViewById(R.id.second_zoom_view),
        root.findViewById(R.id.first_text_view), root.findViewById(R.id.first_button),
        root.findViewById(R.id.second_button), root.findViewById(R.id.second_text_view),
        root.findViewById(R.id.desc_view));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
