/*
 * Holds the views of a history screen under a LinearLayout root: a content frame, two
 * FrameZoomView items, a TvRecyclerView list and two text views. Nothing here inflates or searches
 * the tree. Every reference comes from the constructor, and getRoot exposes the root.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;

/**
 * Views of activity_history; HistoryActivity looks them up and builds this binding by hand.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameZoomView fzDelete;

  @NonNull
  public final FrameZoomView fzDeleteAll;

  @NonNull
  public final TvRecyclerView historyRv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNull;

  public ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FrameZoomView fzDelete, @NonNull FrameZoomView fzDeleteAll,
      @NonNull TvRecyclerView historyRv, @NonNull LinearLayout layoutTop, @NonNull TextView title,
      @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.fzDelete = fzDelete;
    this.fzDeleteAll = fzDeleteAll;
    this.historyRv = historyRv;
    this.title = title;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is returned typed as View. Callers that need LinearLayout methods read the rootView
    // field instead.
    return rootView;
  }
}
