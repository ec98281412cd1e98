/*
 * Binds one ad entry in a banner pager. It loads the ad image into the cover view through Glide
 * with the adapter's context and shows the ad title. BannerFocusListener pauses the pager while
 * the item has focus, and ItemClickListener opens the ad's target on click.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.SiteTypeRvAdapter;
import com.bralevio.v2.model.AdEntity;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import app.banner.BannerItemBinder;

public class AdItemProvider extends BannerItemBinder {
    /**
     * Kept public so that ItemClickListener can reach the adapter's context when an ad is clicked.
     */
    public final SiteTypeRvAdapter adapter;
    public final BannerViewPager pager;

    public AdItemProvider(SiteTypeRvAdapter adapter, BannerViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void bindView(View view, Object data, int position) {
        AdEntity itemEntity = (AdEntity) data;
        TextView title = view.findViewById(R.id.tv_title);
        ImageView image = view.findViewById(R.id.ic_cover);
        Glide.with(adapter.getContext())
                .load(itemEntity.image)
                .into(image);
        title.setText(itemEntity.title);
        view.setOnFocusChangeListener(new BannerFocusListener(pager, 1));
        view.setOnClickListener(new ItemClickListener(this, itemEntity));
    }

}
