/*
 * Inflates dialog_media_describe with no parent and binds its root twice, as rootView and as
 * llRoot, plus the tv_describe text. inflate checks that text before anything is built.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

/**
 * Views of dialog_media_describe: the root (llRoot) and the description text.
 */
public final class DialogMediaDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDescribe;

  public DialogMediaDescribeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_media_describe, null, false);
    // Only tv_describe is searched. llRoot needs no lookup because it is the inflated root itself.
    TextView tvDescribe = ViewBindings.findChildViewById(root, R.id.tv_describe);
    if (tvDescribe == null) {
      // A missing tv_describe stops inflate with a NullPointerException carrying its full resource
      // name, so the field is never null after inflate returns.
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.tv_describe)));
    }
    // The same root object fills both LinearLayout slots. A root of another class throws
    // ClassCastException here, after the text lookup has passed.
    return new DialogMediaDescribeBinding((LinearLayout) root, (LinearLayout) root, tvDescribe);
  }
}
