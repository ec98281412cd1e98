/*
 * Lists playback lines as selectable rows whose label ignores the string item: each row shows a
 * fixed prefix followed by its 1-based adapter position.
 */
package com.bralevio.v2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;

import app.ui.adapter.SelectableQuickAdapter;

public class MediaLinesRvAdapter extends SelectableQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public MediaLinesRvAdapter() {
        super(R.layout.layout_media_lines_item);
    }

    @Override
    public void onBindItem(final @NonNull BaseViewHolder helper, String entity) {
        int position = helper.getAdapterPosition();
        // Position 0 shows the prefix followed by 1, and position 2 shows it followed by 3.
        helper.setText(R.id.tv_text, "线路" + (position+1));
    }

}
