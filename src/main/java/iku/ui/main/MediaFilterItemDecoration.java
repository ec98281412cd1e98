package iku.ui.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

import store.SourceRepository;

/**
 * Description: 列表项右侧间距
 */

public class MediaFilterItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The spacing is fixed when the object is created, 20 for device type 2 and 12 otherwise,
     * passed through SizeUtils.dp2px.
     */
    public int spacing = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 20.0F : 12.0F);

    /**
     * The fragment argument is not used.
     */
    public MediaFilterItemDecoration(MainMediaContainerFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
