/*
 * Inflates activity_media_detail with no parent and resolves each named child once, in the
 * constructor, into final fields. The constructor is private, so inflate is the only way to build
 * one. inflate casts the inflated root to LinearLayout. Every lookup goes through find, which
 * throws a NullPointerException naming the resource when a view is absent. A built binding
 * therefore holds no null field. detailMain is not looked up at all: it refers to the same object
 * as rootView.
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
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;
import com.bralevio.v2.view.player.KPlayView;

/**
 * Views of activity_media_detail: the player and info panel on top, the source, line, episode and
 * episode-group rows, and the "like" row.
 */
public final class ActivityMediaDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout detailMain;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final KPlayView kPlayView;
  @NonNull
  public final LinearLayout topInfoLayout;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvScore;
  @NonNull
  public final LinearLayout rlDetail;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final TextView tvDicter;
  @NonNull
  public final TextView tvActor;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvHtml;
  @NonNull
  public final FrameZoomView fullFrame;
  @NonNull
  public final FrameZoomView descFrame;
  @NonNull
  public final FrameZoomView setFrame;
  @NonNull
  public final FrameZoomView lineFrame;
  @NonNull
  public final LinearLayout playLayout;
  @NonNull
  public final TvRecyclerView sourceRv;
  @NonNull
  public final TvRecyclerView lineRv;
  @NonNull
  public final TvRecyclerView playListRv;
  @NonNull
  public final TvRecyclerView playGroupRv;
  @NonNull
  public final LinearLayout likeLayout;
  @NonNull
  public final TvRecyclerView likeRv;

  /**
   * Lookups run in field order. The first missing ID ends construction with find's exception, so
   * no partly filled binding is ever returned.
   */
  private ActivityMediaDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // detailMain aliases the root rather than a child, so any change made through either field
    // affects the same LinearLayout.
    this.detailMain = rootView;
    this.topLayout = find(rootView, R.id.top_layout);
    this.kPlayView = find(rootView, R.id.k_playView);
    this.topInfoLayout = find(rootView, R.id.top_info_layout);
    this.tvTitle = find(rootView, R.id.tv_title);
    this.tvScore = find(rootView, R.id.tv_score);
    this.rlDetail = find(rootView, R.id.rl_detail);
    this.tvInfo = find(rootView, R.id.tv_info);
    this.tvDicter = find(rootView, R.id.tv_dicter);
    this.tvActor = find(rootView, R.id.tv_actor);
    this.tvDesc = find(rootView, R.id.tv_desc);
    this.tvHtml = find(rootView, R.id.tv_html);
    this.fullFrame = find(rootView, R.id.full_frame);
    this.descFrame = find(rootView, R.id.desc_frame);
    this.setFrame = find(rootView, R.id.set_frame);
    this.lineFrame = find(rootView, R.id.line_frame);
    this.playLayout = find(rootView, R.id.play_layout);
    this.sourceRv = find(rootView, R.id.source_rv);
    this.lineRv = find(rootView, R.id.line_rv);
    this.playListRv = find(rootView, R.id.play_list_rv);
    this.playGroupRv = find(rootView, R.id.play_group_rv);
    this.likeLayout = find(rootView, R.id.like_layout);
    this.likeRv = find(rootView, R.id.like_rv);
  }

  /**
   * T is inferred from the field each result is assigned to, and the check against that field's
   * type happens at the assignment. If a layout puts, say, a TextView under k_playView, the
   * constructor throws ClassCastException there.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    // getResourceName turns the int ID into its full package:type/entry name for the message. For
    // example, an absent tv_score gives a message ending in id/tv_score.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root detached. The root's layout_ attributes then
    // have no parent to be resolved against until the caller adds the root somewhere, for example
    // with setContentView.
    return new ActivityMediaDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_media_detail, null, false));
  }
}
