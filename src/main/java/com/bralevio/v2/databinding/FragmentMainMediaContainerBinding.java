/*
 * Holds a media container's views under a LinearLayout root: a top TvRecyclerView, four
 * ImageViews, a title text and a ViewPager2. Every reference comes through the constructor, and
 * getRoot returns the root typed as View.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the media container: the filter tabs, the search, filter, my and source icons, the title and the page pager.
 */
public final class FragmentMainMediaContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRvTop;

  @NonNull
  public final ImageView ivFilterTop;

  @NonNull
  public final ImageView ivMyTop;

  @NonNull
  public final ImageView ivSearchTop;

  @NonNull
  public final ImageView ivSourceFitler;

  @NonNull
  public final TextView title;

  /**
   * A ViewPager2 shows pages through a RecyclerView adapter set on it; this binding only stores
   * the reference.
   */
  @NonNull
  public final ViewPager2 viewpage2;

  /**
   * Stores each argument as given, without checks. The four ImageView arguments are adjacent and
   * share a type, so passing them in another order compiles but binds the wrong icon to each
   * field.
   */
  public FragmentMainMediaContainerBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRvTop, @NonNull ImageView ivFilterTop, @NonNull ImageView ivMyTop, @NonNull ImageView ivSearchTop, @NonNull ImageView ivSourceFitler, @NonNull TextView title, @NonNull ViewPager2 viewpage2) {
    this.rootView = rootView;
    this.filterRvTop = filterRvTop;
    this.ivFilterTop = ivFilterTop;
    this.ivMyTop = ivMyTop;
    this.ivSearchTop = ivSearchTop;
    this.ivSourceFitler = ivSourceFitler;
    this.title = title;
    this.viewpage2 = viewpage2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
