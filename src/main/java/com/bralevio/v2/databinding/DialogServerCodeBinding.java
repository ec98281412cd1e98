/*
 * Inflates dialog_server_code and binds its single QR ImageView under a LinearLayout root. inflate
 * delegates to bind, so both entry points share one check. If iv_qrcode is absent, bind throws a
 * NullPointerException naming it instead of building a binding.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

/** Views of dialog_server_code.xml. */
public final class DialogServerCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  public DialogServerCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout parameters. attach is false, so this method never
    // adds the root to parent; the caller does.
    View root = inflater.inflate(R.layout.dialog_server_code, parent, false);
    return bind(root);
  }

  @NonNull
  public static DialogServerCodeBinding bind(@NonNull View rootView) {
    // The labeled block lets the failed ID reach the throw below. With one child the path is
    // short: find iv_qrcode and build, or break and throw.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }
      return new DialogServerCodeBinding((LinearLayout) rootView, ivQrcode);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in id/iv_qrcode.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
