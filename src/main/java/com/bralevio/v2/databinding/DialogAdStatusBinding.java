/*
 * Inflates dialog_ad_status and binds its QR image, loading bar and three text views. inflate goes
 * through bind, so both entry points share one set of checks. bind looks up each child in a fixed
 * order inside a labeled block. The first missing child breaks out with its ID still in id. The
 * code after the block then throws a NullPointerException carrying that resource name. The binding
 * is built only when all five children are found, with the root cast to LinearLayout.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

/** Views of dialog_ad_status.xml. */
public final class DialogAdStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhoneBtn;

  @NonNull
  public final TextView tvTitle;

  public DialogAdStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrcode, @NonNull ProgressBar loadingProgress, @NonNull TextView tvMessage, @NonNull TextView tvPhoneBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.loadingProgress = loadingProgress;
    this.tvMessage = tvMessage;
    this.tvPhoneBtn = tvPhoneBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters can be resolved. attach is false, so
    // this method never adds the root to parent; the caller does that.
    View root = inflater.inflate(R.layout.dialog_ad_status, parent, false);
    return bind(root);
  }

  @NonNull
  public static DialogAdStatusBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, an absent tv_message gives a message ending in id/tv_message, and the later views
    // are never searched.
    int id;
    missingId: {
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
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tv_phone_btn;
      TextView tvPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBtn == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root is cast last. A root that is not a LinearLayout therefore throws
      // ClassCastException only after all five children were found.
      return new DialogAdStatusBinding((LinearLayout) rootView, ivQrcode, loadingProgress, tvMessage, tvPhoneBtn, tvTitle);
    }
    // Reached only by a break; the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
