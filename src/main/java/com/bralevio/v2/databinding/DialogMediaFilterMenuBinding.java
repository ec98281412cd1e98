/*
 * Holds the views of a filter menu under a LinearLayout root. Each of type, classify, area, year
 * and sort has a LinearLayout row and a TvRecyclerView list. A holderView layout sits alongside
 * them. Nothing is looked up here: every reference comes through the constructor, and getRoot
 * returns the root typed as View.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the filter menu: five titled rows (type, classify, area, year, sort) and the holder that closes it.
 */
public final class DialogMediaFilterMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView areaRv;

  @NonNull
  public final TvRecyclerView classifyRv;

  @NonNull
  public final LinearLayout holderView;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutClassify;

  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final LinearLayout layoutYear;

  @NonNull
  public final TvRecyclerView sortRv;

  @NonNull
  public final TvRecyclerView typeRv;

  @NonNull
  public final TvRecyclerView yearRv;

  /**
   * Parameters follow alphabetical name order, not row order, so arguments from the five rows
   * interleave. Twelve arguments share only two types, so a swap between two LinearLayouts or two
   * lists compiles but binds the wrong view. Each value is stored with no null check.
   */
  public DialogMediaFilterMenuBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView areaRv, @NonNull TvRecyclerView classifyRv, @NonNull LinearLayout holderView, @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutClassify, @NonNull LinearLayout layoutSort, @NonNull LinearLayout layoutType, @NonNull LinearLayout layoutYear, @NonNull TvRecyclerView sortRv, @NonNull TvRecyclerView typeRv, @NonNull TvRecyclerView yearRv) {
    this.rootView = rootView;
    this.areaRv = areaRv;
    this.classifyRv = classifyRv;
    this.holderView = holderView;
    this.layoutArea = layoutArea;
    this.layoutClassify = layoutClassify;
    this.layoutSort = layoutSort;
    this.layoutType = layoutType;
    this.layoutYear = layoutYear;
    this.sortRv = sortRv;
    this.typeRv = typeRv;
    this.yearRv = yearRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
