/*
 * Turns the fragment_my layout into typed fields: inflate inflates it with no parent and hands it
 * to bind, which looks up every child by id and passes them positionally into the constructor. The
 * constructor copies all but one argument into public final fields, so callers reach the tab
 * tiles, the function tiles with their labels, the history list and the title without further
 * lookups. No lookup is checked, so a layout lacking an id yields a null field rather than an
 * exception.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the My screen: the tab tiles, the TV function tiles, the history row, the phone function
 * rows and the title. footerLayout is taken by the constructor but not stored, so its children are reached
 * only through the fields listed here.
 */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout funcPhoneBox;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final FrameZoomView fzMain;

  @NonNull
  public final FrameZoomView fzMy;

  @NonNull
  public final FrameZoomView fzHomeStyle;

  @NonNull
  public final FrameZoomView fzDevice;

  @NonNull
  public final FrameZoomView fzSet;

  @NonNull
  public final FrameZoomView fzUpdate;

  @NonNull
  public final FrameZoomView fzPublic;

  @NonNull
  public final FrameZoomView fzPrivacy;

  @NonNull
  public final FrameZoomView fzTerms;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TvRecyclerView historyRv;

  @NonNull
  public final LinearLayout funcTvBox;

  /**
   * tvStyleValue is a plain TextView while tvHomeStyle beside it is an RTextView; the
   * constructor's parameter types decide which view class the layout must use for each id.
   */
  @NonNull
  public final TextView tvStyleValue;

  @NonNull
  public final RTextView tvHomeStyle;

  @NonNull
  public final RLinearLayout title;

  @NonNull
  public final RTextView tvDevice;

  @NonNull
  public final RTextView tvSet;

  @NonNull
  public final RTextView tvUpdate;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final RTextView tvPrivacy;

  @NonNull
  public final RTextView tvTerms;

  /**
   * There are twenty-five parameters in a fixed order, and many neighbours share a type, such as
   * the nine FrameZoomView tiles and the RTextView labels. Swapping two of them compiles and
   * silently binds the wrong view.
   */
  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout funcPhoneBox,
      @NonNull LinearLayout tabLayout,
      @NonNull FrameZoomView fzMain, @NonNull FrameZoomView fzMy,
      @NonNull FrameZoomView fzHomeStyle, @NonNull FrameZoomView fzDevice, @NonNull FrameZoomView fzSet,
      @NonNull FrameZoomView fzUpdate, @NonNull FrameZoomView fzPublic,
      @NonNull FrameZoomView fzPrivacy, @NonNull FrameZoomView fzTerms,
      @NonNull LinearLayout historyLayout, @NonNull TvRecyclerView historyRv,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout funcTvBox,
      @NonNull TextView tvStyleValue, @NonNull RTextView tvHomeStyle, @NonNull RLinearLayout title,
      @NonNull RTextView tvDevice, @NonNull RTextView tvSet,
      @NonNull RTextView tvUpdate, @NonNull TextView tvPublic, @NonNull RTextView tvPrivacy,
      @NonNull RTextView tvTerms) {
    this.rootView = rootView;
    this.funcPhoneBox = funcPhoneBox;
    this.tabLayout = tabLayout;
    this.fzMain = fzMain;
    this.fzMy = fzMy;
    this.fzHomeStyle = fzHomeStyle;
    this.fzDevice = fzDevice;
    this.fzSet = fzSet;
    this.fzUpdate = fzUpdate;
    this.fzPublic = fzPublic;
    this.fzPrivacy = fzPrivacy;
    this.fzTerms = fzTerms;
    this.historyLayout = historyLayout;
    this.historyRv = historyRv;
    this.funcTvBox = funcTvBox;
    this.tvStyleValue = tvStyleValue;
    this.tvHomeStyle = tvHomeStyle;
    this.title = title;
    this.tvDevice = tvDevice;
    this.tvSet = tvSet;
    this.tvUpdate = tvUpdate;
    this.tvPublic = tvPublic;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  /**
   * A null parent means the fragment_my top view is returned as is, ready for bind's LinearLayout
   * cast.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_my, null, false));
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The lookup order here must match the constructor's parameter order one for one.
    // findViewById's generic result is cast to each parameter's type, so an id whose view has
    // another type throws ClassCastException, while an absent id passes null. For example, if
    // fz_update were missing, fzUpdate would be null and would fail only when first used.
    return new FragmentMyBinding((LinearLayout) rootView, rootView.findViewById(R.id.func_phone_box),
        rootView.findViewById(R.id.tab_layout), rootView.findViewById(R.id.fz_main),
        rootView.findViewById(R.id.fz_my), rootView.findViewById(R.id.fz_home_style),
        rootView.findViewById(R.id.fz_device), rootView.findViewById(R.id.fz_set),
        rootView.findViewById(R.id.fz_update), rootView.findViewById(R.id.fz_public),
        rootView.findViewById(R.id.fz_privacy), rootView.findViewById(R.id.fz_terms),
        rootView.findViewById(R.id.history_layout), rootView.findViewById(R.id.history_rv),
        rootView.findViewById(R.id.footer_layout), rootView.findViewById(R.id.func_tv_box),
        rootView.findViewById(R.id.tv_style_value), rootView.findViewById(R.id.tv_home_style),
        rootView.findViewById(R.id.title), rootView.findViewById(R.id.tv_device),
        rootView.findViewById(R.id.tv_set), rootView.findViewById(R.id.tv_update),
        rootView.findViewById(R.id.tv_public), rootView.findViewById(R.id.tv_privacy),
        rootView.findViewById(R.id.tv_terms));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
