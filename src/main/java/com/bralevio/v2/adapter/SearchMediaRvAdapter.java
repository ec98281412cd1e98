/*
 * Binds search results into zoomable tiles laid out three per row, and can drop all results at
 * once. Each bind sets the tile id and decides from the position whether focus may leave through
 * the top or the right. It then attaches a mode 3 focus listener and fills the cover and texts,
 * hiding the empty ones.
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

public class SearchMediaRvAdapter extends BaseQuickAdapter<MediaItemEntity, BaseViewHolder> implements LoadMoreModule {
    public static final int DEFAULT = 0;

    public SearchMediaRvAdapter() {
        super(R.layout.layout_media_item);
    }

    /**
     * Empties the list returned by getData() in place and redraws every row; on an already empty
     * list this only triggers the refresh.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(final @NonNull BaseViewHolder helper, final MediaItemEntity entity) {
        final ConstraintZoomView view = helper.getView(R.id.item_view);
        int position = helper.getAdapterPosition();
        view.setId(position + 3000);
        // Positions 0 to 2 form the first row, so focus cannot move up out of them; every later
        // tile gets the flag back.
        if(position < 3) {
            view.setFocus2Top(false);
        }else{
            view.setFocus2Top(true);
        }
        // Positions 2, 5, 8 and so on end a row of three and block moving right, e.g. position 5
        // gives 6 % 3 == 0. Both flags are written on every bind, so recycled tiles are reset.
        if(position != 0 && (position + 1)%3==0) {
            view.setFocus2Right(false);
        }else {
            view.setFocus2Right(true);
        }

        ImageView ivCover = helper.getView(R.id.ic_cover);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvActor = helper.getView(R.id.tv_actor);

        view.setOnFocusChangeListener(new FocusVisibilityListener(tvState, entity, tvTitle, tvActor, 3));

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
