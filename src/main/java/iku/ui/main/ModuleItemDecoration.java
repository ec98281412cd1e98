/*
 * Adds one gap to the right and bottom of every module grid item: 15 dp on device type 2 and 5 dp
 * otherwise. The value is converted to pixels once per decoration instance.
 */
package iku.ui.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.fragment.MainModuleFragment;

import store.SourceRepository;

/**
 * Description: 列表项右侧和底部间距
 */

public class ModuleItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 15.0F : 5.0F);

    public ModuleItemDecoration(MainModuleFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top offsets stay at zero, so items in the first column and row have no leading
        // gap.
        outRect.right = outRect.bottom = spacing;
    }

}
