/*
 * Binds the module home list, a mix of banner, section title and media series items, through a
 * type delegate built around this adapter. The constructor maps item types 1 to 3 to their
 * layouts, and convert switches on the view type. The banner is set up only when its tag differs
 * from the item, a title just shows its text, and a series tile copies its left and right focus
 * limits from the item before filling its cover and texts. Any other type binds nothing.
 */
package com.bralevio.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.ModuleItemEntity;
import com.bralevio.v2.view.ConstraintZoomView;
import com.zhengsr.viewpagerlib.indicator.RectIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import store.SourceRepository;
import app.ui.adapter.FocusVisibilityListener;
import app.ui.adapter.ModuleBannerItemProvider;
import app.ui.adapter.ModuleMultiTypeDelegate;

public class ModuleRvAdapter extends BaseDelegateMultiAdapter<ModuleItemEntity, BaseViewHolder> {

    public static final int DEFAULT = 0;

    public ModuleRvAdapter() {
        super();
        // getMultiTypeDelegate() returns the delegate set here, so the layouts below are
        // registered on it.
        setMultiTypeDelegate(new ModuleMultiTypeDelegate(this));
        // item types: 1 banner, 2 title, 3 series
        getMultiTypeDelegate()
                .addItemType(1, R.layout.layout_module_banner_item)
                .addItemType(2, R.layout.layout_module_title_item)
                .addItemType(3, R.layout.layout_module_series_item);
    }

    @Override
    public void convert(final @NonNull BaseViewHolder helper, ModuleItemEntity item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 1:
                final BannerViewPager banner = helper.getView(R.id.banner);
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) banner.getLayoutParams();
                // The banner's tag holds the item it was set up for, so it is set up once per
                // holder and item. A recycled or fresh holder bound to an item sets it up again.
                if(banner.getTag() != item) {
                    banner.setTag(item);
                    // The margins are converted with SizeUtils.dp2px from 40 units, or from 130 on TV. They
                    // are written straight into the existing layout params, so the view is not
                    // asked to re-layout here.
                    flp.leftMargin = SizeUtils.dp2px(40);
                    flp.rightMargin = SizeUtils.dp2px(40);
                    // device type 2: TV
                    if(SourceRepository.getDeviceType() == 2) {
                        flp.leftMargin = SizeUtils.dp2px(130);
                        flp.rightMargin = SizeUtils.dp2px(130);
                    }
                    RectIndicator rectIndicator = helper.getView(R.id.indicator);
                    // The indicator must be added before setPageListener loads the pages.
                    banner.addIndicator(rectIndicator);

                    // The provider is given this adapter and the banner, and item.list supplies
                    // the pages, each built from the banner page layout.
                    final ModuleBannerItemProvider ip = new ModuleBannerItemProvider(this, banner);
                    banner.setPageListener(R.layout.layout_module_banner_sitem, item.list, ip);
                }
                break;
            case 2:
                helper.setText(R.id.tv_title, item.text);
                break;
            case 3:
                final ConstraintZoomView view = helper.getView(R.id.item_view);
                // Series items carry their media in item.data, which must be non-null for the
                // calls below.
                MediaItemEntity entity = item.data;
                int position = helper.getAdapterPosition();
                // Same 3000 offset as MediaRvAdapter, e.g. position 4 gets id 3004.
                view.setId(position + 3000);
                // Both sides are opened first so a recycled tile does not keep the limits of its
                // last item; canToLeft and canToRight then close them.
                view.setFocus2Left(true);
                view.setFocus2Right(true);
                if(!item.canToLeft) {
                    view.setFocus2Left(false);
                }
                if(!item.canToRight) {
                    view.setFocus2Right(false);
                }

                ImageView ivCover = helper.getView(R.id.ic_cover);
                TextView tvScore = helper.getView(R.id.tv_score);
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvActor = helper.getView(R.id.tv_actor);
                // This adapter passes mode 2 to the shared focus listener, where MediaRvAdapter
                // passes 1 and SearchMediaRvAdapter passes 3.
                view.setOnFocusChangeListener(new FocusVisibilityListener(tvState, entity, tvTitle, tvActor, 2));
                Glide.with(getContext()).load(entity.image).into(ivCover);
                tvScore.setText(entity.score);
                tvState.setText(entity.state);
                tvTitle.setText(entity.name);
                tvActor.setText(entity.actor);

                // Each text view is hidden when its field is null or empty, since
                // TextUtils.isEmpty treats both the same way.
                tvScore.setVisibility(TextUtils.isEmpty(entity.score) ? View.GONE : View.VISIBLE);
                tvState.setVisibility(TextUtils.isEmpty(entity.state) ? View.GONE : View.VISIBLE);
                tvTitle.setVisibility(TextUtils.isEmpty(entity.name) ? View.GONE : View.VISIBLE);
                tvActor.setVisibility(TextUtils.isEmpty(entity.actor) ? View.GONE : View.VISIBLE);
                break;
        }

    }

}
