/*
 * Shows each string as a selectable row of text, writing it unchanged into the row's text view
 * through the holder helper.
 */
package com.bralevio.v2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;

import app.ui.adapter.SelectableQuickAdapter;

public class SearchZMRvAdapter extends SelectableQuickAdapter<String, BaseViewHolder> {

    public SearchZMRvAdapter() {
        super(R.layout.layout_zimu_item);
    }

    @Override
    public void onBindItem(final @NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }

}
