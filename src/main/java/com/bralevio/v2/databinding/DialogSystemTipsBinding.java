/*
 * Inflates dialog_system_tips and binds an image plus content, left, right and title texts under a
 * LinearLayout root. inflate hands the root to bind. bind searches the five children in a fixed
 * order inside a labeled block, keeping the current ID in id. The first one missing breaks out to
 * a NullPointerException naming that ID. The binding is built only when all are found.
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

/** Views of dialog_system_tips.xml. */
public final class DialogSystemTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public DialogSystemTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout parameters. attach is false, so this method never
    // adds the root to parent.
    View root = inflater.inflate(R.layout.dialog_system_tips, parent, false);
    return bind(root);
  }

  @NonNull
  public static DialogSystemTipsBinding bind(@NonNull View rootView) {
    // id is set before each search so the throw below reports the view that failed. For example,
    // if tvRight is absent the message ends in id/tvRight, and tv_title is never searched.
    int id;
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
      // These two IDs are spelled tvLeft and tvRight in the layout, while the other three use
      // underscores. A layout change must keep these exact names.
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
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root cast runs only after all five children are found, so a wrong root class surfaces
      // as ClassCastException here.
      return new DialogSystemTipsBinding((LinearLayout) rootView, ivImage, tvContent, tvLeft, tvRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
