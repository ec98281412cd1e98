/*
 * Inflates dialog_deviceinfo and wraps its LinearLayout root and three text views. inflate
 * delegates to bind, which can also wrap a root that was inflated elsewhere.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

/**
 * Binds the device info dialog: the info text and the close and copy buttons.
 */
public final class DialogDeviceinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCopy;

  public DialogDeviceinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvClose, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvClose = tvClose;
    this.tvCopy = tvCopy;
  }

  @NonNull
  public static DialogDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the returned root
    // goes.
    return bind(inflater.inflate(R.layout.dialog_deviceinfo, null, false));
  }

  @NonNull
  public static DialogDeviceinfoBinding bind(@NonNull View rootView) {
    // findViewById results are stored unchecked. A missing tv_content, tv_close or tv_copy leaves
    // that field null. A root that is not a LinearLayout throws ClassCastException.
    return new DialogDeviceinfoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_content),
        rootView.findViewById(R.id.tv_close),
        rootView.findViewById(R.id.tv_copy));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
