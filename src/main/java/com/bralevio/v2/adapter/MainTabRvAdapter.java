/*
 * Shows main tabs as selectable items with a text label and an icon. iconId is passed directly as
 * a drawable resource id, so it must name a resource that exists in the app.
 */
package com.bralevio.v2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MainTabEntity;

import app.ui.adapter.SelectableQuickAdapter;

public class MainTabRvAdapter extends SelectableQuickAdapter<MainTabEntity, BaseViewHolder> {
    public MainTabRvAdapter() {
        super(R.layout.layout_main_tab_item);
    }

    @Override
    public void onBindItem(@NonNull BaseViewHolder holder, MainTabEntity item) {
        TextView tvText = holder.getView(R.id.tv_text);
        ImageView ivImage = holder.getView(R.id.iv_image);

        tvText.setText(item.name);
        ivImage.setImageResource(item.iconId);
    }
}
