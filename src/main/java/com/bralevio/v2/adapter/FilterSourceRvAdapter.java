/*
 * Shows each source config by its name in a selectable list, writing the name into tv_source_name.
 * It sets no position-based id or focus flags, unlike most list adapters in this package.
 */
package com.bralevio.v2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceConfig;

import app.ui.adapter.SelectableQuickAdapter;

public class FilterSourceRvAdapter extends SelectableQuickAdapter<SourceConfig, BaseViewHolder> {
    public FilterSourceRvAdapter() {
        super(R.layout.layout_filter_source_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder helper, SourceConfig item) {
        helper.getView(R.id.item_view);
        helper.setText(R.id.tv_source_name, item.name);
    }
}
