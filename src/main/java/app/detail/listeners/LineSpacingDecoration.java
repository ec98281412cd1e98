/*
 * Item decoration that adds the w_14 dimension, in pixels, as space on the right side of every
 * item in the list it decorates.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.MediaDetailActivity;

public class LineSpacingDecoration extends RecyclerView.ItemDecoration{
    /**
     * Read once at construction, so a later change of resources does not resize the gap.
     */
    public int offsetPx;

    public LineSpacingDecoration(MediaDetailActivity owner) {
        this.offsetPx = (int) owner.getResources().getDimension(R.dimen.w_14);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, top and bottom remain the zero values RecyclerView supplies, so items sit flush
        // apart from this right gap.
        outRect.right = offsetPx;
    }
};
