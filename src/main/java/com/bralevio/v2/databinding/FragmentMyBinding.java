package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the profile screen: the header tiles, the list section, the owner details and the footer
 * text views. footerLayout is taken by the constructor but not stored, so its children are reached
 * only through the fields listed here.
 */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameZoomView favorite;

  @NonNull
  public final FrameZoomView search;

  @NonNull
  public final FrameZoomView vod;

  @NonNull
  public final FrameZoomView live;

  @NonNull
  public final FrameZoomView tv;

  @NonNull
  public final FrameZoomView custom;

  @NonNull
  public final FrameZoomView disableAd;

  @NonNull
  public final FrameZoomView openAd;

  @NonNull
  public final FrameZoomView settings;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TvRecyclerView list;

  @NonNull
  public final LinearLayout owner;

  @NonNull
  public final TextView login;

  @NonNull
  public final RTextView nickname;

  @NonNull
  public final RLinearLayout vipLayout;

  @NonNull
  public final RTextView fans;

  @NonNull
  public final RTextView stars;

  @NonNull
  public final RTextView likes;

  @NonNull
  public final TextView about;

  @NonNull
  public final RTextView url;

  @NonNull
  public final RTextView version;

  /**
   * There are 25 non-null arguments, many of the same type: nine FrameZoomView tiles and six
   * RTextView fields. The order must match field for field, because a swap compiles and then binds
   * the wrong view. footerLayout is the fifteenth argument and is dropped.
   */
  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout headerLayout,
      @NonNull FrameZoomView favorite, @NonNull FrameZoomView search,
      @NonNull FrameZoomView vod, @NonNull FrameZoomView live, @NonNull FrameZoomView tv,
      @NonNull FrameZoomView custom, @NonNull FrameZoomView disableAd,
      @NonNull FrameZoomView openAd, @NonNull FrameZoomView settings,
      @NonNull LinearLayout listLayout, @NonNull TvRecyclerView list,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout owner,
      @NonNull TextView login, @NonNull RTextView nickname, @NonNull RLinearLayout vipLayout,
      @NonNull RTextView fans, @NonNull RTextView stars,
      @NonNull RTextView likes, @NonNull TextView about, @NonNull RTextView url,
      @NonNull RTextView version) {
    this.rootView = rootView;
    this.content = content;
    this.headerLayout = headerLayout;
    this.favorite = favorite;
    this.search = search;
    this.vod = vod;
    this.live = live;
    this.tv = tv;
    this.custom = custom;
    this.disableAd = disableAd;
    this.openAd = openAd;
    this.settings = settings;
    this.listLayout = listLayout;
    this.list = list;
    this.owner = owner;
    this.login = login;
    this.nickname = nickname;
    this.vipLayout = vipLayout;
    this.fans = fans;
    this.stars = stars;
    this.likes = likes;
    this.about = about;
    this.url = url;
    this.version = version;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
