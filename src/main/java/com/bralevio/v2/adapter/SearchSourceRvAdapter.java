/*
 * Lists search sources as selectable zoom tiles, each showing the source's name cut at its first
 * bullet character.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.view.FrameZoomView;

import store.SourceRepository;
import app.ui.adapter.SelectableQuickAdapter;

public class SearchSourceRvAdapter extends SelectableQuickAdapter<SourceDefine, BaseViewHolder> {

    public SearchSourceRvAdapter() {
        // device type 2: TV
        super(SourceRepository.getDeviceType() == 2 ? R.layout.layout_source_search_tv_item : R.layout.layout_source_search_item);
    }

    @Override
    public void onBindItem(final @NonNull BaseViewHolder helper, final SourceDefine item) {
        FrameZoomView view = helper.getView(R.id.item_view);
        // Ids are offset by 9000, e.g. position 1 gets id 9001.
        view.setId(helper.getAdapterPosition() + 9000);

        TextView textview = helper.getView(R.id.tv_text);

        String name = item.name;
        // item.name must be non-null. "A•B" shows as "A", and a name that starts with the bullet
        // shows as empty.
        int index = name.indexOf("•");
        if(index > -1) {
            name = name.substring(0, index);
        }
        textview.setText(name);
    }

}
