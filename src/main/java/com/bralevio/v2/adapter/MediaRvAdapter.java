/*
 * Binds media items into zoomable focus tiles for a grid whose rows hold six tiles after a leading
 * tile at position 0. Each bind gives the tile an id and works out the row edges from its
 * position. It then attaches a focus listener in mode 1 and fills the cover, score, state, title
 * and actor, hiding any text that is empty.
 */
package com.bralevio.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.view.ConstraintZoomView;

import app.ui.adapter.FocusVisibilityListener;

public class MediaRvAdapter extends BaseQuickAdapter<MediaItemEntity, BaseViewHolder> implements LoadMoreModule {
    public static final int DEFAULT = 0;

    public MediaRvAdapter() {
        super(R.layout.layout_media_item);
    }

    @Override
    public void convert(final @NonNull BaseViewHolder helper, final MediaItemEntity entity) {
        final ConstraintZoomView view = helper.getView(R.id.item_view);
        int position = helper.getAdapterPosition();
        // Ids are offset by 3000, e.g. position 5 gets id 3005; ModuleRvAdapter series tiles use
        // the same offset.
        view.setId(position + 3000);
        view.setFocus2Left(true);
        view.setFocus2Right(true);
        // Tiles 1, 7, 13 and so on start a row and cannot move left. Position 0 gives pos1 = -1,
        // and -1 % 6 is -1 in Java, so it is not blocked.
        int pos1 = position-1;
        if(pos1%6 == 0) {
            view.setFocus2Left(false);
        }
        // Tiles 6, 12, 18 and so on end a row and cannot move right. The position != 0 test keeps
        // tile 0 free, since 0 % 6 is 0.
        if(position != 0 && position%6==0) {
            view.setFocus2Right(false);
        }

        ImageView ivCover = helper.getView(R.id.ic_cover);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvActor = helper.getView(R.id.tv_actor);

        // A new listener is set on each bind and replaces the one a recycled holder carried.
        view.setOnFocusChangeListener(new FocusVisibilityListener(tvState, entity, tvTitle, tvActor, 1));

        Glide.with(getContext()).load(entity.image).into(ivCover);
        tvScore.setText(entity.score);
        tvState.setText(entity.state);
        tvTitle.setText(entity.name);
        tvActor.setText(entity.actor);

        tvScore.setVisibility(TextUtils.isEmpty(entity.score) ? View.GONE : View.VISIBLE);
        tvState.setVisibility(TextUtils.isEmpty(entity.state) ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(TextUtils.isEmpty(entity.name) ? View.GONE : View.VISIBLE);
        tvActor.setVisibility(TextUtils.isEmpty(entity.actor) ? View.GONE : View.VISIBLE);
    }

}
