/*
 * Shows source sites as tiles: the cover image when the config has one, otherwise the name on a
 * background in the config's color. deleteMode is read only while binding, so items must be
 * rebound after it changes for delete frames to show or hide. The caller supplies the layout id,
 * so subclasses can pass layouts that use the same view ids.
 */
package com.bralevio.v2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceConfig;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public class MainSiteRvAdapter extends BaseQuickAdapter<SourceConfig, BaseViewHolder> {

    public boolean deleteMode = false;

    public MainSiteRvAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, SourceConfig item) {
        ImageView ivImage = helper.getView(R.id.iv_source_site);
        RTextView tvName = helper.getView(R.id.tv_source_site);
        RFrameLayout deleteFrame = helper.getView(R.id.delete_frame);
        if (!TextUtils.isEmpty(item.cover)) {
            ivImage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            Glide.with(getContext()).load(item.cover).into(ivImage);
        } else if (!TextUtils.isEmpty(item.color)) {
            ivImage.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.getHelper().setBackgroundColorNormal(Color.parseColor(item.color));
            tvName.setText(item.name);
        }
        if (deleteMode) {
            deleteFrame.setVisibility(View.VISIBLE);
        } else {
            deleteFrame.setVisibility(View.GONE);
        }
    }
}
