/*
 * When a source-list item is selected, sets its down-focus target to whichever view the play list
 * currently reports as focused.
 */
package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.view.TvRecyclerView;

public class SourceFocusDownListener extends TvRecyclerView.OnItemSelectedListener {
    public final MediaDetailActivity activity;

    public SourceFocusDownListener(MediaDetailActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
        try {
            // If reading the focus view or its id throws, the exception is dropped and the item
            // keeps its previous down target.
            view.setNextFocusDownId(activity.binding7.playListRv.getFocusView().getId());
        } catch (Exception ignored) {
        }
    }
}
