/*
 * Adds a bottom gap under each item of a search list, read from the w_20 dimension resource,
 * giving vertical spacing only.
 */
package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.SearchActivity;

public class SearchBottomDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SearchBottomDecoration(SearchActivity activity) {
        // getDimension returns a float in pixels, and the cast truncates it, so 20.7 becomes 20.
        spacing = (int) activity.getResources().getDimension(R.dimen.w_20);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = spacing;
    }

}
