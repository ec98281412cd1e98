/*
 * Inflates the launcher layout and checks that its splash image and countdown text exist, failing
 * with the missing view's resource name if either is absent. The result exposes the root plus
 * those two views.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RTextView tvCountDown;

  public ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash,
      @NonNull RTextView tvCountDown) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_launcher, null, false);
    int id;
    // Each lookup first stores its id in id and then breaks out of the labelled block on null, so
    // after the block id names the first view not found. For example, a layout with iv_splash but
    // no tv_count_down leaves id at R.id.tv_count_down.
    missingId: {
      id = R.id.iv_splash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      RTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((RelativeLayout) rootView, ivSplash, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
