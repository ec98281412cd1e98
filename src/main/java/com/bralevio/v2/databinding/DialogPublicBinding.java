/*
 * Inflates dialog_public and wraps its LinearLayout root, a title text and a QR ImageView. inflate
 * delegates to bind, which also accepts a root inflated elsewhere.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

/**
 * Binds the public account dialog: its name and QR image.
 */
public final class DialogPublicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivQrcode;

  public DialogPublicBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.title = title;
    this.ivQrcode = ivQrcode;
  }

  @NonNull
  public static DialogPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root is shown.
    return bind(inflater.inflate(R.layout.dialog_public, null, false));
  }

  @NonNull
  public static DialogPublicBinding bind(@NonNull View rootView) {
    // Both lookups use findViewById without a null check, so a missing title or iv_qrcode leaves
    // that field null. A root of another class throws ClassCastException.
    return new DialogPublicBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.iv_qrcode));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
