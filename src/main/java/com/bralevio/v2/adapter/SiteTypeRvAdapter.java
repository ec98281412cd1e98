/*
 * Binds the site list screen, which holds a header with a URL field, a go button and either an ad
 * banner or a header icon, plus section titles and site tiles. The constructor maps item types 1
 * to 3 to layouts and picks the site tile layout once by device type; convert then switches on the
 * view type. A site tile shows the site's cover image when it has one. Otherwise it shows a colour
 * block with the name, and on phone it adds a first-letter badge beside the full name.
 */
package com.bralevio.v2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.SiteTypeEntity;
import com.bralevio.v2.model.SourceConfig;
import com.ruffian.library.widget.RTextView;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import store.SourceRepository;
import app.ui.adapter.AdItemProvider;
import app.ui.adapter.ItemClickListener;
import app.ui.adapter.SiteTypeMultiTypeDelegate;

public class SiteTypeRvAdapter extends BaseDelegateMultiAdapter<SiteTypeEntity, BaseViewHolder> {
    public static final int DEFAULT = 0;

    public SiteTypeRvAdapter() {
        super();
        // getMultiTypeDelegate() returns the delegate set on this line, so the layouts below are
        // registered on it.
        setMultiTypeDelegate(new SiteTypeMultiTypeDelegate(this));
        // item types: 1 title, 2 header, 3 site; device type 2: TV
        getMultiTypeDelegate()
                .addItemType(1, R.layout.layout_mian_site_title_item)
                .addItemType(2, R.layout.layout_mian_site_header_item)
                .addItemType(3, SourceRepository.getDeviceType() == 2 ? R.layout.layout_mian_site_item : R.layout.layout_mian_site_phone_item);
    }

    @Override
    public void convert(final @NonNull BaseViewHolder helper, SiteTypeEntity item) {

        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 2:
                LinearLayout hl = helper.getView(R.id.h_linear);
                EditText etUrl = helper.getView(R.id.et_search);
                final BannerViewPager banner = helper.getView(R.id.banner);
                ImageView ivHeaderIcon = helper.getView(R.id.head_icon);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) hl.getLayoutParams();
                // Margins are reset to the phone values on every bind, then widened on TV: 20 and
                // 100 dp for the header row, 40 and 130 dp for the banner.
                llp.leftMargin = SizeUtils.dp2px(20);
                llp.rightMargin = SizeUtils.dp2px(20);

                if(SourceRepository.getDeviceType() == 2) {
                    llp.leftMargin = SizeUtils.dp2px(100);
                    llp.rightMargin = SizeUtils.dp2px(100);
                }
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) banner.getLayoutParams();
                flp.leftMargin = SizeUtils.dp2px(40);
                flp.rightMargin = SizeUtils.dp2px(40);
                if(SourceRepository.getDeviceType() == 2) {
                    flp.leftMargin = SizeUtils.dp2px(130);
                    flp.rightMargin = SizeUtils.dp2px(130);
                }
                View ivGo = helper.getView(R.id.iv_go);
                // The listener is built with this adapter and the URL field.
                ivGo.setOnClickListener(new ItemClickListener(this, etUrl));

                // A null or empty ad list hides the banner and shows the header icon instead.
                // Unlike ModuleRvAdapter there is no tag check, so the pages are set up again on
                // every bind of the header.
                if(item.list != null && item.list.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ivHeaderIcon.setVisibility(View.GONE);

                    final AdItemProvider ip = new AdItemProvider(this, banner);
                    banner.setPageListener(R.layout.layout_module_banner_sitem, item.list, ip);
                }else {
                    banner.setVisibility(View.GONE);
                    ivHeaderIcon.setVisibility(View.VISIBLE);
                    // device type 1: phone
                    if (SourceRepository.getDeviceType() == 1) {
                        // Only on phone is the icon pushed down by 40 dp of top padding; TV leaves
                        // its padding as it is.
                        ivHeaderIcon.setPadding(0, SizeUtils.dp2px(40), 0, 0);
                    }
                }
                // The header item must carry a non-null data. Its url fills the field on every
                // bind and replaces any text already in it.
                etUrl.setText(item.data.url);

                break;
            case 1:
                helper.setText(R.id.tv_title, item.text);
                break;
            case 3:
                ImageView ivSite = helper.getView(R.id.iv_source_site);
                RTextView rtvSite = helper.getView(R.id.tv_source_site);
                SourceConfig data = item.data;

                // A cover image takes priority over a colour: the colour branch runs only when
                // cover is null or empty.
                if(SourceRepository.getDeviceType() == 2) {
                    if(!TextUtils.isEmpty(data.cover)) {
                        ivSite.setVisibility(View.VISIBLE);
                        rtvSite.setVisibility(View.GONE);
                        Glide.with( getContext() ).load(data.cover).into(ivSite);
                    }else if(!TextUtils.isEmpty(data.color)) {
                        ivSite.setVisibility(View.GONE);
                        rtvSite.setVisibility(View.VISIBLE);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so data.color must be a valid colour such as #RRGGBB.
                        rtvSite.getHelper().setBackgroundColorNormal(Color.parseColor(data.color));
                        rtvSite.setText(data.name);
                    }
                }else {
                    RTextView rtvSiteShort = helper.getView(R.id.tv_source_site_short);

                    if(!TextUtils.isEmpty(data.cover)) {
                        ivSite.setVisibility(View.VISIBLE);
                        // On phone the unused view is made INVISIBLE rather than GONE, so it keeps
                        // its space in the layout.
                        rtvSiteShort.setVisibility(View.INVISIBLE);
                        Glide.with( getContext() ).load(data.cover).into(ivSite);
                        rtvSite.setText(data.name);
                    }else if(!TextUtils.isEmpty(data.color)) {
                        ivSite.setVisibility(View.INVISIBLE);
                        rtvSiteShort.setVisibility(View.VISIBLE);
                        rtvSiteShort.getHelper().setBackgroundColorNormal(Color.parseColor(data.color));
                        // The badge shows the first character, e.g. a name "Alpha" gives "A"; an
                        // empty name would throw StringIndexOutOfBoundsException.
                        String shortName = data.name.substring(0, 1);
                        rtvSiteShort.setText(shortName);
                        rtvSite.setText(data.name);
                    }
                }

                break;
        }
    }

}
