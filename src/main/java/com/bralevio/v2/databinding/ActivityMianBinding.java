/*
 * Inflates the main layout and requires a bottom tab TvRecyclerView and a main frame, throwing
 * with the missing id's resource name if either is absent. Only the root and the tab list are
 * kept.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

import com.bralevio.v2.view.TvRecyclerView;

public final class ActivityMianBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView mainBottomTabRv;

  /**
   * verticalRecyclerview receives the main_frame view from inflate but is not stored.
   */
  public ActivityMianBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView recyclerView,
      @NonNull FrameLayout verticalRecyclerview) {
    this.rootView = rootView;
    this.mainBottomTabRv = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMianBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_mian, null, false);
    int id = R.id.main_bottom_tab_rv;
    TvRecyclerView mainBottomTabRv = ViewBindings.findChildViewById(rootView, id);
    // The checks are nested rather than labelled. If the tab list is missing, id still holds
    // R.id.main_bottom_tab_rv; if only main_frame is missing, id was reassigned to R.id.main_frame
    // before that search.
    if (mainBottomTabRv != null) {
      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame != null) {
        return new ActivityMianBinding((LinearLayout) rootView, mainBottomTabRv, mainFrame);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
