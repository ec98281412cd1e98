/*
 * Shows filter items as selectable chips whose padding and background depend on the device type.
 * The left-focus flag is cleared on the first chip and the right-focus flag on the last one.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.view.FrameZoomView;

import store.SourceRepository;

import app.ui.adapter.SelectableQuickAdapter;

public class MainMediaFilterTopRvAdapter extends SelectableQuickAdapter<MediaFilterEntity.FilterItemEntity, BaseViewHolder> {
    public MainMediaFilterTopRvAdapter() {
        super(R.layout.layout_main_media_filter_top_item);
    }


    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, MediaFilterEntity.FilterItemEntity entity) {
        FrameZoomView item_view = holder.getView(R.id.item_view);
        TextView tvText = holder.getView(R.id.tv_text);
        // Type 1 uses 15 dp sides with 5 dp top and bottom; type 2 uses 20 dp and 4 dp with a
        // separate background; any other type leaves padding and background untouched.
        if (SourceRepository.getDeviceType() == 1) {
            item_view.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(5.0F));
            item_view.setBackgroundResource(R.drawable.ic_main_media_filter_top_background);
        } else if (SourceRepository.getDeviceType() == 2) {
            item_view.setPadding(SizeUtils.dp2px(20.0F), SizeUtils.dp2px(4.0F), SizeUtils.dp2px(20.0F), SizeUtils.dp2px(4.0F));
            item_view.setBackgroundResource(R.drawable.ic_main_media_filter_top_tv_background);
        }
        if (holder.getAdapterPosition() == 0) {
            item_view.setFocus2Left(false);
        } else {
            item_view.setFocus2Left(true);
        }
        // With 4 items, position 3 gives 4 == 3 + 1, so only that item gets false; both flags are
        // set on every bind because views are recycled.
        if (getItemCount() == holder.getAdapterPosition() + 1) {
            item_view.setFocus2Right(false);
        } else {
            item_view.setFocus2Right(true);
        }
        tvText.setText(entity.name);
    }
}
