/*
 * Surrounds each search item with the same small gap on all four sides.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.activity.SearchActivity;

public class SearchUniformDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SearchUniformDecoration(SearchActivity activity) {
        // Fixed 2.5 units converted by SizeUtils.dp2px, regardless of device type.
        spacing = SizeUtils.dp2px(2.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each side gets the full spacing, so two neighbours end up 2 × spacing apart while the
        // list's outer edges get only one spacing.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
