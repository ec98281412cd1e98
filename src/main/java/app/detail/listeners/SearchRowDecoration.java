/*
 * Spaces search rows with a right and bottom gap. The gap is 25 units on device type 2 and 8 on
 * other types, converted once to pixels by SizeUtils.dp2px.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import store.SourceRepository;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.activity.SearchActivity;

public class SearchRowDecoration extends RecyclerView.ItemDecoration {

    public int padding;

    public SearchRowDecoration(SearchActivity activity) {
        padding = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 25.0F : 8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Only the trailing edges get padding.
        outRect.right = padding;
        outRect.bottom = padding;
    }

}
