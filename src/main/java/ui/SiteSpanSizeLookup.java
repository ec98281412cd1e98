package ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralevio.v2.fragment.MainSiteFragment;

/**
 * Description: 站点列表跨度
 */
public class SiteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MainSiteFragment fragment;

    public SiteSpanSizeLookup(MainSiteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only view type 3 gets one column. Every other type fills the whole row, not just types 1 and
     * 2.
     */
    @Override
    public int getSpanSize(int position) {
        // The header (2) and title rows (1) take the whole 4-column row; a site (3) takes one.
        return fragment.siteAdapter.getItemViewType(position) == 3 ? 1 : 4;
    }
}
