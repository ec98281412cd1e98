/*
 * Shows filter items as selectable tabs labelled with their names, and gives each tab view an id
 * derived from its position.
 */
package com.bralevio.v2.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaFilterEntity;

import app.ui.adapter.SelectableQuickAdapter;

public class MainMediaFilterLeftRvAdapter extends SelectableQuickAdapter<MediaFilterEntity.FilterItemEntity, BaseViewHolder> {
    public MainMediaFilterLeftRvAdapter() {
        super(R.layout.layout_media_tab_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, MediaFilterEntity.FilterItemEntity entity) {
        View view = holder.getView(R.id.item_view);
        // Position plus 1000, so the first tab is 1000 and the fifth is 1004.
        view.setId(holder.getAdapterPosition() + 1000);
        holder.setText(R.id.tv_tab_name, entity.name);
    }
}
