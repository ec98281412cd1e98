/*
 * When an item in a TvRecyclerView is selected, points its up-focus target at the play group
 * list's focused view while that list is visible, and otherwise at the play list's focused view.
 */
package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.view.TvRecyclerView;

public class NextFocusUpListener extends TvRecyclerView.OnItemSelectedListener {
    public final MediaDetailActivity activity;

    public NextFocusUpListener(MediaDetailActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public void onItemSelected(TvRecyclerView rv, View view, int position) {
        // Any exception while reading a focus view or its id is dropped, and the item keeps its
        // previous up target.
        try {
            if (activity.binding7.playGroupRv.getVisibility() == View.VISIBLE) {
                view.setNextFocusUpId(activity.binding7.playGroupRv.getFocusView().getId());
            } else {
                view.setNextFocusUpId(activity.binding7.playListRv.getFocusView().getId());
            }
        } catch (Exception ignored) {

        }
    }
};
