package app.detail.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.SearchActivity;

/**
 * The right and bottom gap comes from the w_20 dimension resource, truncated to whole pixels by
 * the int cast.
 */
public class SearchDimenDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SearchDimenDecoration(SearchActivity activity) {
        spacing = (int) activity.getResources().getDimension(R.dimen.w_20);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
