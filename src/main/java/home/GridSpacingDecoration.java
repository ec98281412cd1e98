/*
 * Gives every grid item the same horizontal margin on both sides, leaving top and bottom alone.
 */
package home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.MainActivity;

/**
 * Description: 底部标签左右间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing = SizeUtils.dp2px(5.0F);

    public GridSpacingDecoration(MainActivity activity) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5dp on each side, two neighbours sit 10dp apart, while the first and last items are
        // 5dp from the edges.
        outRect.left = outRect.right = spacing;
    }
}
