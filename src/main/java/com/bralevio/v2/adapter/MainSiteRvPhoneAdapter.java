/*
 * Phone version of the site tile: it shows the full name in tv_source_site and, when there is no
 * cover, a first-letter badge in the config's color. It uses INVISIBLE rather than GONE so the
 * image and badge keep their space, and it uses the deleteMode flag from the parent adapter.
 */
package com.bralevio.v2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceConfig;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public class MainSiteRvPhoneAdapter extends MainSiteRvAdapter {
    public MainSiteRvPhoneAdapter() {
        super(R.layout.layout_mian_site_phone_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SourceConfig item) {
        ImageView ivImage = helper.getView(R.id.iv_source_site);
        RTextView tvNameShort = helper.getView(R.id.tv_source_site_short);
        RTextView tvName = helper.getView(R.id.tv_source_site);
        RFrameLayout deleteFrame = helper.getView(R.id.delete_frame);
        // If cover and color are both empty, no view is changed, not even tvName, so a recycled
        // tile keeps the previous site's name.
        if (!TextUtils.isEmpty(item.cover)) {
            ivImage.setVisibility(View.VISIBLE);
            tvNameShort.setVisibility(View.INVISIBLE);
            Glide.with(getContext()).load(item.cover).into(ivImage);
            tvName.setText(item.name);
        } else if (!TextUtils.isEmpty(item.color)) {
            ivImage.setVisibility(View.INVISIBLE);
            tvNameShort.setVisibility(View.VISIBLE);
            tvNameShort.getHelper().setBackgroundColorNormal(Color.parseColor(item.color));
            // The name must have at least one character here or substring throws; a name like
            // "Movies" gives the badge "M".
            tvNameShort.setText(item.name.substring(0, 1));
            tvName.setText(item.name);
        }
        if (deleteMode) {
            deleteFrame.setVisibility(View.VISIBLE);
        } else {
            deleteFrame.setVisibility(View.GONE);
        }
    }
}
