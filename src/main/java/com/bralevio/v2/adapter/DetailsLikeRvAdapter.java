/*
 * Binds recommended media items: the cover image through Glide, plus score, state, title and actor
 * texts, each hidden when empty. The last item has its right-focus flag cleared, and on device
 * type 1 the item width comes from the media_item_ph_width dimension. A FocusVisibilityListener
 * receives the state, title and actor views and the entity.
 */
package com.bralevio.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.view.ConstraintZoomView;

import store.SourceRepository;

import app.ui.adapter.FocusVisibilityListener;

public class DetailsLikeRvAdapter extends BaseQuickAdapter<MediaItemEntity, BaseViewHolder> {
    public static final int DEFAULT_VALUE = 0;

    public DetailsLikeRvAdapter() {
        super(R.layout.layout_media_like_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MediaItemEntity entity) {
        ConstraintZoomView item_view = holder.getView(R.id.item_view);
        int position = holder.getAdapterPosition();
        item_view.setFocus2Right(true);
        // With 5 items only position 4 gets false; every other bind sets the flag back to true,
        // which matters because views are recycled.
        if (position == getItemCount() - 1) {
            item_view.setFocus2Right(false);
        }
        if (SourceRepository.getDeviceType() == 1) {
            // For other device types the width is not touched, so a recycled view keeps the layout
            // params it already had.
            item_view.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.media_item_ph_width);
        }
        ImageView ivImageView = holder.getView(R.id.ic_cover);
        TextView tvScore = holder.getView(R.id.tv_score);
        TextView tvState = holder.getView(R.id.tv_state);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvActor = holder.getView(R.id.tv_actor);
        item_view.setOnFocusChangeListener(new FocusVisibilityListener(tvState, entity, tvTitle, tvActor, 0));
        Glide.with(getContext()).load(entity.image).into(ivImageView);
        tvScore.setText(entity.score);
        tvState.setText(entity.state);
        tvTitle.setText(entity.name);
        tvActor.setText(entity.actor);
        // Null or empty strings hide their view with GONE so the rest close up; a recycled view is
        // shown again when the new item has that text.
        tvScore.setVisibility(!TextUtils.isEmpty(entity.score) ? View.VISIBLE : View.GONE);
        tvState.setVisibility(!TextUtils.isEmpty(entity.state) ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(!TextUtils.isEmpty(entity.name) ? View.VISIBLE : View.GONE);
        tvActor.setVisibility(!TextUtils.isEmpty(entity.actor) ? View.VISIBLE : View.GONE);
    }

}
