/*
 * Lists one selectable entry per source name, keeping one entry per source value when entries are
 * added through addSourceIfAbsent. lastView remembers the view bound at the final position, so an
 * append can restore its right-focus flag before the new last item is bound with that flag
 * cleared.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceSearchEntity;
import com.bralevio.v2.view.ConstraintZoomView;

import app.ui.adapter.SelectableQuickAdapter;

public class DetailSourceRvAdapter extends SelectableQuickAdapter<SourceSearchEntity, BaseViewHolder> {
    public ConstraintZoomView lastView = null;

    public DetailSourceRvAdapter() {
        super(R.layout.layout_detail_source_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, SourceSearchEntity entity) {
        ConstraintZoomView item_view = holder.getView(R.id.item_view);
        int position = holder.getAdapterPosition();
        // Position plus 9000, so position 2 gets id 9002.
        item_view.setId(position + 9000);
        item_view.setFocus2Right(true);
        // Only the item at the final position gets false; with 3 items that is position 2.
        if (position == getItemCount() - 1) {
            lastView = item_view;
            item_view.setFocus2Right(false);
        }
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(entity.sourceName);
    }

    public void addSourceIfAbsent(SourceSearchEntity data) {
        boolean contain = false;
        // Linear scan comparing source with equals; data.source must not be null, and any match
        // means nothing is added.
        for (SourceSearchEntity entity : getData()) {
            if (data.source.equals(entity.source)) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            // The old last item stops being last after the append, so its flag goes back to true.
            if (lastView != null) {
                lastView.setFocus2Right(true);
            }
            addData(data);
        }
    }
}
