/*
 * Spaces the items of the edit-site list with a right and bottom gap. The gap is 14 units on
 * device type 2 and 8 on other types, converted once to pixels by SizeUtils.dp2px in the
 * constructor.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import store.SourceRepository;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.activity.EditWebSiteActivity;

public class EditWebSiteItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public EditWebSiteItemDecoration(EditWebSiteActivity activity) {
        spacing = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 14.0F : 8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Setting only right and bottom gives each item a gap after it, not before.
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

}
