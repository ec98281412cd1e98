package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the site screen: the two tab tiles, the add and edit icons, the top bar and tab layouts,
 * the site list and the title.
 */
public final class FragmentSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameZoomView fzMain;

  @NonNull
  public final FrameZoomView fzMy;

  @NonNull
  public final ImageView ivInputTop;

  @NonNull
  public final ImageView ivSiteEdit;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TvRecyclerView mainRv;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * fzMain and fzMy share a type, as do ivInputTop and ivSiteEdit, and layoutTop and tabLayout.
   * The positional order must be kept exactly.
   */
  public FragmentSiteBinding(@NonNull LinearLayout rootView, @NonNull FrameZoomView fzMain,
      @NonNull FrameZoomView fzMy, @NonNull ImageView ivInputTop,
      @NonNull ImageView ivSiteEdit, @NonNull LinearLayout layoutTop,
      @NonNull TvRecyclerView mainRv, @NonNull LinearLayout tabLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fzMain = fzMain;
    this.fzMy = fzMy;
    this.ivInputTop = ivInputTop;
    this.ivSiteEdit = ivSiteEdit;
    this.layoutTop = layoutTop;
    this.mainRv = mainRv;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_site, null, false));
  }

  @NonNull
  public static FragmentSiteBinding bind(@NonNull View rootView) {
    return new FragmentSiteBinding((LinearLayout) rootView, rootView.findViewById(R.id.fz_main),
        rootView.findViewById(R.id.fz_my), rootView.findViewById(R.id.iv_input_top),
        rootView.findViewById(R.id.iv_site_edit), rootView.findViewById(R.id.layout_top),
        rootView.findViewById(R.id.main_rv), rootView.findViewById(R.id.tab_layout),
        rootView.findViewById(R.id.title));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
