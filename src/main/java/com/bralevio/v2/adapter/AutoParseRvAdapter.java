/*
 * Binds each URL string of a selectable list straight into the item's tv_text view. It sets no
 * ids, focus flags or visibility, unlike several other list adapters in this package.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;

import app.ui.adapter.SelectableQuickAdapter;

public class AutoParseRvAdapter extends SelectableQuickAdapter<String, BaseViewHolder> {
    public AutoParseRvAdapter() {
        super(R.layout.layout_auto_parse_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder baseViewHolder, String url) {
        TextView tvText = baseViewHolder.getView(R.id.tv_text);
        tvText.setText(url);
    }

}
