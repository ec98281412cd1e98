/*
 * Gives history list items a right and bottom gap. The gap is 15 units on device type 2 and 5 on
 * other types, converted once to pixels at construction.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import store.SourceRepository;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.activity.HistoryActivity;

public class HistoryItemDecoration extends RecyclerView.ItemDecoration {

    public int padding;

    public HistoryItemDecoration(HistoryActivity activity) {
        padding = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 15.0F : 5.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Left and top are untouched, so the gaps fall only after each item.
        outRect.right = padding;
        outRect.bottom = padding;
    }

}
