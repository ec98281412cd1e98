/*
 * Shows main tabs as selectable text items and gives each item view an id of its adapter position
 * plus 900.
 */
package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MainTabEntity;

import app.ui.adapter.SelectableQuickAdapter;

public class MainTabTopRvAdapter extends SelectableQuickAdapter<MainTabEntity, BaseViewHolder> {
    public MainTabTopRvAdapter() {
        super(R.layout.layout_main_top_tab_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, MainTabEntity entity) {
        View view = holder.getView(R.id.item_view);
        // Position 2 gets 902; past 100 items the ids reach 1000 and above, the range where the
        // left filter adapter's ids begin.
        view.setId(holder.getAdapterPosition() + 900);
        TextView tv_text = holder.getView(R.id.tv_text);
        tv_text.setText(entity.name);
    }
}
