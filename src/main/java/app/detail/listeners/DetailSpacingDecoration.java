/*
 * Adds equal right and bottom gaps to every item of a RecyclerView on the media detail screen. The
 * gap is sized once at construction from the device type.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import store.SourceRepository;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.activity.MediaDetailActivity;

public class DetailSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The pixel value is computed only in the constructor, so a later change of device type does
     * not affect an existing instance.
     */
    public int padding;

    public DetailSpacingDecoration(MediaDetailActivity activity) {
        // Device type 2 gets 15 units of spacing and every other type gets 5, converted to pixels
        // by SizeUtils.dp2px.
        padding = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 15.0F : 5.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Only right and bottom are set, so each item gets a gap after it. Left and top are left
        // untouched, so the first column and top row get no leading gap.
        outRect.right = padding;
        outRect.bottom = padding;
    }

}
