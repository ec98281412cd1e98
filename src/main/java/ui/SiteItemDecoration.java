/*
 * Adds the same gap to the right of and below every site item. The gap is computed once, when the
 * decoration is built, from the stored device type; e.g. on device type 2 both edges get 15 dp
 * converted to pixels.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.fragment.MainSiteFragment;

import store.SourceRepository;

/**
 * Description: 站点列表项右侧和底部间距
 */
public class SiteItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Right and bottom spacing are 15 for device type 2 and 10 otherwise.
     */
    public int spacing = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 15.0F : 10.0F);

    public SiteItemDecoration(MainSiteFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top are not touched, so nothing here adds a margin before the first column or
        // row.
        outRect.right = outRect.bottom = spacing;
    }
}
