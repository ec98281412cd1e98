/*
 * Shows filter items as selectable tabs with position-based ids and focus flags cleared at both
 * ends. Only the "all" entry, whose filter is "-1", gets a leading selector drawable.
 */
package com.bralevio.v2.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.view.FrameZoomView;

import app.ui.adapter.SelectableQuickAdapter;

public class MediaFilterRvAdapter extends SelectableQuickAdapter<MediaFilterEntity.FilterItemEntity, BaseViewHolder> {
    public MediaFilterRvAdapter() {
        super(R.layout.layout_media_filter_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, MediaFilterEntity.FilterItemEntity entity) {
        FrameZoomView item_view = holder.getView(R.id.item_view);
        if (holder.getAdapterPosition() == 0) {
            item_view.setFocus2Left(false);
        } else {
            item_view.setFocus2Left(true);
        }
        // With 3 items, only position 2 gets setFocus2Right(false) and only position 0 gets
        // setFocus2Left(false).
        if (getItemCount() == holder.getAdapterPosition() + 1) {
            item_view.setFocus2Right(false);
        } else {
            item_view.setFocus2Right(true);
        }

        if (item_view != null) {
            // Position plus 2000, so position 1 gets id 2001.
            item_view.setId(holder.getAdapterPosition() + 2000);
        }

        TextView tvTabName = holder.getView(R.id.tv_tab_name);
        tvTabName.setText(entity.name);

        boolean isAll = "-1".equals(entity.filter);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_filter_left_image_selector);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isAll) {
            tvTabName.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvTabName.setCompoundDrawables(null, null, null, null);
        }
    }
}
