/*
 * Shows hot search terms as selectable text rows, putting each string unchanged into the row's
 * text view; a null or empty string leaves the row blank.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;

import app.ui.adapter.SelectableQuickAdapter;

public class SearchHotRvAdapter extends SelectableQuickAdapter<String, BaseViewHolder> {

    public SearchHotRvAdapter() {
        super(R.layout.layout_hot_search_item);
    }

    @Override
    public void onBindItem(final @NonNull BaseViewHolder helper, final String item) {
        TextView textview = helper.getView(R.id.tv_text);

        textview.setText(item);
    }

}
