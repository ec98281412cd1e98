/*
 * Inflates dialog_contribute, or wraps an already inflated view, and confirms that the pay type
 * image, QR code image, loading progress bar and title text all exist before keeping them with the
 * root. inflate delegates to bind, so both paths share the same checks and the same failure.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

/** Views of dialog_contribute.xml. */
public final class DialogContributeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvTitle;

  public DialogContributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayType, @NonNull ImageView ivQrcode, @NonNull ProgressBar loadingProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPayType = ivPayType;
    this.ivQrcode = ivQrcode;
    this.loadingProgress = loadingProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContributeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is the layout's own top view rather than a
    // container, and bind then casts it to LinearLayout.
    return bind(inflater.inflate(R.layout.dialog_contribute, null, false));
  }

  @NonNull
  public static DialogContributeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search and the block is left at the first null, so the
    // exception reports the first absent view in the order iv_pay_type, iv_qrcode,
    // loading_progress, tv_title. A layout lacking only tv_title fails naming tv_title.
    missingId: {
      id = R.id.iv_pay_type;
      ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new DialogContributeBinding((LinearLayout) rootView, ivPayType, ivQrcode, loadingProgress, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
