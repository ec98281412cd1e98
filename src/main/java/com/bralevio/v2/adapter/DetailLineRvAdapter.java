/*
 * Shows a selectable list of play lines, each labelled by its text field, and gives each item view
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

public class DetailLineRvAdapter extends SelectableQuickAdapter<MediaDetailEntity.PlayListEntity, BaseViewHolder> {
    public DetailLineRvAdapter() {
        super(R.layout.layout_detail_line_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder helper, MediaDetailEntity.PlayListEntity item) {
        View itemView = helper.getView(R.id.item_view);
        // Position plus 4000: position 0 becomes 4000 and position 2 becomes 4002; the play-item
        // adapter uses 5000 instead.
        itemView.setId(helper.getAdapterPosition() + 4000);
        TextView tv_text=helper.getView(R.id.tv_text);
        tv_text.setText(item.text);
    }
}
