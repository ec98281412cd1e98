/*
 * Adds the same vertical gap above and below every item in the source menu list, sized from the
 * h_22 dimension in the dialog's resources.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;

public class SourceMenuSpacingDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    public SourceMenuSpacingDecoration(SourceMenuDialog sourceMenuDialog) {
        // The cast truncates any fraction of the pixel size.
        offset = (int) sourceMenuDialog.context.getResources().getDimension(R.dimen.h_22);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = offset;
        outRect.bottom = offset;
    }
}
