/*
 * Binds watch-history entries into zoomable focus tiles laid out in a single row. Each bind sets
 * the tile's id from its position and decides which focus directions may leave the row at its
 * ends. It then either draws the "more" tile with a fixed icon and no text, or fills the cover,
 * score, source name and title from the entry. The public deleteMode and layoutMode fields are
 * read on every bind, so a change only reaches rows that are bound again, for instance after
 * notifyDataSetChanged.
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
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.ConstraintZoomView;

import store.SourceRepository;
import app.ui.adapter.FocusVisibilityListener;

public class MediaHistoryRvAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> implements LoadMoreModule {
    public static final int DEFAULT = 0;

    // When true, the delete overlay of each item is shown.
    public boolean deleteMode = false;
    // 1 for the default row layout, 2 when built with a custom layout.
    public int layoutMode = 1;

    /**
     * Uses the default history row layout and leaves layoutMode at 1, which turns on the
     * bottom-focus block and the phone width override in convert.
     */
    public MediaHistoryRvAdapter() {
        super(R.layout.layout_media_histroy_item);
    }

    /**
     * Any caller-supplied layout sets layoutMode to 2, so convert skips the bottom-focus block and
     * the phone width override.
     */
    public MediaHistoryRvAdapter(int layoutResId) {
        super(layoutResId);
        layoutMode = 2;
    }

    @Override
    public void convert(final @NonNull BaseViewHolder helper, final HistoryEntity entity) {
        final ConstraintZoomView view = helper.getView(R.id.item_view);
        int position = helper.getAdapterPosition();
        // Ids are offset by 8000 from the adapter position, e.g. position 2 gets id 8002.
        view.setId(position + 8000);

        ImageView ivCover = helper.getView(R.id.ic_cover);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvActor = helper.getView(R.id.tv_actor);

        view.setFocus2Left(true);
        view.setFocus2Right(true);
        // Reset both sides first because holders are recycled; only the first row blocks moving
        // left and only the last blocks moving right, so a single item blocks both.
        if(position == 0) {
            view.setFocus2Left(false);
        }
        if (position == getItemCount() - 1) {
            view.setFocus2Right(false);
        }

        // Only the default layout blocks moving focus down out of the tile; layoutMode 2 leaves
        // that flag as it is.
        if(layoutMode == 1) {
            view.setFocus2Bottom(false);
            // device type 1: phone
            if (SourceRepository.getDeviceType() == 1) {
                // The width is written straight into the existing layout params of the tile.
                view.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.media_item_ph_width);
            }
        }

        // The "more" tile sets one too, so a recycled holder's listener does not carry over.
        if("查看更多".equals(entity.name)) {
            view.setOnFocusChangeListener(new FocusVisibilityListener(entity, tvState, tvTitle, tvActor));
            ivCover.setImageResource(R.drawable.ic_more);
            tvScore.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvActor.setVisibility(View.GONE);
        }else{
            view.setOnFocusChangeListener(new FocusVisibilityListener(entity, tvState, tvTitle, tvActor));
            // Glide loads the cover into ivCover; the texts are set without waiting for it.
            Glide.with( getContext() ).load(entity.image).into(ivCover);
            tvScore.setText(entity.score);
            tvState.setText(entity.sourceName);
            tvTitle.setText(entity.name);
            tvActor.setText(entity.actor);

            tvScore.setVisibility(TextUtils.isEmpty(entity.score) ? View.GONE : View.VISIBLE);
            tvState.setVisibility(TextUtils.isEmpty(entity.sourceName) ? View.GONE : View.VISIBLE);
            tvTitle.setVisibility(TextUtils.isEmpty(entity.name) ? View.GONE : View.VISIBLE);
            // The actor line is hidden on every normal history tile, whatever entity.actor holds.
            tvActor.setVisibility(View.GONE);

            // setGone(id, false) shows the delete overlay and true hides it. Both branches write
            // the flag, so a recycled holder never keeps the overlay state from an earlier bind.
            if(deleteMode){
                helper.setGone(R.id.delete_frame, false);
            }else {
                helper.setGone(R.id.delete_frame, true);
            }
        }

    }

}
