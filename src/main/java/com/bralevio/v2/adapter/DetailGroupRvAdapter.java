/*
 * Lists group names as selectable text items and gives each item view an id derived from its
 * adapter position.
 */
package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;

import app.ui.adapter.SelectableQuickAdapter;

public class DetailGroupRvAdapter extends SelectableQuickAdapter<String, BaseViewHolder> {
    public DetailGroupRvAdapter() {
        super(R.layout.layout_detail_group_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder helper, String item) {
        View itemView = helper.getView(R.id.item_view);
        // Id is position plus 6000, so position 3 gets 6003; it is only reassigned when the item
        // is bound again.
        itemView.setId(helper.getAdapterPosition() + 6000);
        TextView tvText=helper.getView(R.id.tv_text);
        tvText.setText(item);
    }

}
