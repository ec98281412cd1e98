/*
 * Shows a selectable list of play items, each labelled by its text field, and gives each item view
 * an id tied to its position.
 */
package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaDetailEntity;

import app.ui.adapter.SelectableQuickAdapter;

public class DetailPlayRvAdapter extends SelectableQuickAdapter<MediaDetailEntity.PlayItemEntity, BaseViewHolder> {
    public DetailPlayRvAdapter() {
        super(R.layout.layout_detail_play_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder helper, MediaDetailEntity.PlayItemEntity item) {
        View view = helper.getView(R.id.item_view);
        // Position plus 5000: position 0 becomes 5000 and position 7 becomes 5007; the line
        // adapter uses 4000 instead.
        view.setId(helper.getAdapterPosition() + 5000);
        TextView tv_text=helper.getView(R.id.tv_text);
        tv_text.setText(item.text);
    }
}
