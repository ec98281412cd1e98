/*
 * Item decoration for the episode-group row that sets a 10 dp right gap on each item. The gap is
 * converted to pixels once, when the decoration is created, and no other edge is set.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);

    public GroupSpacingDecoration(PlayFilterDialog playFilterDialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
