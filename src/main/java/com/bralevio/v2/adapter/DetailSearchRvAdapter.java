/*
 * Shows search results as selectable items with the result name and its source name. Each item
 * view gets a position-based id and a focus listener tied to the title view.
 */
package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceSearchEntity;

import app.detail.listeners.FocusChangeListener;

import app.ui.adapter.SelectableQuickAdapter;

public class DetailSearchRvAdapter extends SelectableQuickAdapter<SourceSearchEntity, BaseViewHolder> {
    public static final int DEFAULT_VALUE = 0;

    public DetailSearchRvAdapter() {
        super(R.layout.layout_detail_search_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, SourceSearchEntity entity) {
        View view = holder.getView(R.id.item_view);
        // Position plus 7000, so the result at position 1 gets id 7001.
        view.setId(holder.getAdapterPosition() + 7000);
        ImageView ivImageView = holder.getView(R.id.iv_image);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(entity.name);
        holder.setText(R.id.tv_source, entity.sourceName);
        // A new listener is built on every bind, replacing the one a recycled view held, so it
        // always refers to this bind's title view.
        view.setOnFocusChangeListener(new FocusChangeListener(tvTitle));
    }
}
