/*
 * Gives every item in a RecyclerView a right spacing of 10 dp, converted to pixels once when the
 * decoration is made; the dialog argument is not kept.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AreaItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public int rightOffset = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);

    public AreaItemOffsetDecoration(MediaFilterDialog dialog) {}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightOffset;
    }
}
