package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.view.TvRecyclerView;

/**
 * When a result item is selected, points its left focus at the focused view of the source list, so
 * moving left returns there.
 */
public class SearchFocusListener extends TvRecyclerView.OnItemListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TvRecyclerView recyclerView, View itemView, int position) {
        try {
            // Any exception here is ignored, leaving the item's earlier left-focus target.
            itemView.setNextFocusLeftId(activity.sourceRv.getFocusView().getId());
        } catch (Exception ignored) {
        }
    }
}
