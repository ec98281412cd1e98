/*
 * Item decoration that gives every item of a RecyclerView a right margin of 10 dp, converted to
 * pixels once when the decoration is built.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    
    public int rightOffset = com.blankj.utilcode.util.SizeUtils.dp2px(10);

    public SpacingDecoration(MediaFilterDialog dialog) {
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView zeroes outRect before calling getItemOffsets, so the left, top and bottom
        // offsets stay 0.
        outRect.right = rightOffset;
    }
}
