/*
 * Inflates dialog_protocol with no parent and binds a content layout and four text views: title,
 * content, left and right. inflate runs each lookup in a fixed order inside a labeled block and
 * keeps the current ID in id. The first missing view breaks out, and a NullPointerException names
 * it. The binding is built only when every view is found, with the root cast to LinearLayout.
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

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  public DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvTitle, @NonNull TextView content, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.content = content;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_protocol, null, false);
    // id always holds the ID being searched, so after a break it names the view that failed. For
    // example, an absent tv_left gives a message ending in id/tv_left, and tv_right is never
    // searched.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }
      // Every lookup has passed when this line runs. Only the LinearLayout cast can still fail
      // here, with ClassCastException.
      return new DialogProtocolBinding((LinearLayout) rootView, llContent, tvTitle, content, tvLeft,
          tvRight);
    }
    // This local reuses the label's name. Java keeps labels and variables in separate namespaces,
    // so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
