/*
 * Binds one media entry of a module banner pager and opens its detail page on click. bindView
 * loads the cover through Glide with the adapter's context, shows the media name, and pauses the
 * pager while the item has focus. onItemClick is reached through the banner base class and starts
 * MediaDetailActivity with the item's source, its url as path, and its name.
 */
package app.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.adapter.ModuleRvAdapter;
import com.bralevio.v2.model.MediaItemEntity;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import app.banner.BannerItemBinder;

public class ModuleBannerItemProvider extends BannerItemBinder {
    public final ModuleRvAdapter adapter;
    public final BannerViewPager pager;

    public ModuleBannerItemProvider(ModuleRvAdapter adapter, BannerViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void bindView(View view, Object data, int position) {
        MediaItemEntity itemEntity = (MediaItemEntity) data;
        TextView title = view.findViewById(R.id.tv_title);
        ImageView image = view.findViewById(R.id.ic_cover);
        Glide.with(adapter.getContext())
                .load(itemEntity.image)
                .into(image);
        title.setText(itemEntity.name);
        // BannerFocusListener treats kind 0 and every other kind the same, so the kind passed here
        // and in AdItemProvider does not change the behavior.
        view.setOnFocusChangeListener(new BannerFocusListener(pager, 0));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        MediaItemEntity itemEntity = (MediaItemEntity)data;
        // A click on an item without a url does nothing.
        if (!TextUtils.isEmpty(itemEntity.url)) {
            adapter.getContext().startActivity(new Intent(adapter.getContext(), MediaDetailActivity.class)
                    .putExtra("source", itemEntity.source)
                    .putExtra("path", itemEntity.url)
                    .putExtra("name", itemEntity.name)
            );
        }
    }

}
