/*
 * Inflates dialog_exit_phone and checks that four children exist, but keeps only the root view.
 * The image and texts found by bind must be reached again through getRoot() if needed.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

public final class DialogExitPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four child parameters are named confirmButton, message, okButton and title, but they
   * receive the views with ids iv_image, tv_content, tvLeft and tvRight, and none of them is
   * stored.
   */
  public DialogExitPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView confirmButton,
      @NonNull TextView message, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_phone, parent, false);
    return bind(root);
  }

  @NonNull
  public static DialogExitPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block breaks at the first null lookup with id set to that view's id, so the
    // NullPointerException names exactly one missing view even if several are absent.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }
      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }
      return new DialogExitPhoneBinding((LinearLayout) rootView, ivImage, tvContent, tvLeft, tvRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
