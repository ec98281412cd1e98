/*
 * Item decoration for the episode row that sets a 16 dp right gap on each item. The gap is
 * converted to pixels once per instance.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LargeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = com.blankj.utilcode.util.SizeUtils.dp2px(16.0F);

    public LargeSpacingDecoration(PlayFilterDialog playFilterDialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
