/*
 * On selection of a play-list item, keeps the group selector in step with that item's block of 20
 * and sets where the up key goes from the item. Up goes to the line list if it is visible,
 * otherwise to the source list if visible, and otherwise to the player view. While the group list
 * is visible, a delayed task is also scheduled with the group index and the item view.
 */
package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.view.TvRecyclerView;

public class PlayFocusUpListener extends TvRecyclerView.OnItemSelectedListener {
    public final MediaDetailActivity activity;

    public PlayFocusUpListener(MediaDetailActivity owner) {
        super();
        this.activity = owner;
    }
    @Override
    public void onItemSelected(TvRecyclerView rv, View view, int index) {
        // Blocks hold 20 items, so index 47 gives group 2; with 20 items or fewer every index maps
        // to group 0, which is why the count check skips the update.
        int targetGroup = index / 20;
        if (targetGroup != activity.groupAdapter.selectedPosition && activity.playAdapter.getItemCount() > 20) {
            activity.groupAdapter.setSelectedPosition(targetGroup);
        }

        // An exception from either focus view skips the rest of this block, including the delayed
        // task.
        try {
            if (activity.binding7.lineRv.getVisibility() == View.VISIBLE) {
                view.setNextFocusUpId(activity.binding7.lineRv.getFocusView().getId());
            } else if (activity.binding7.sourceRv.getVisibility() == View.VISIBLE) {
                view.setNextFocusUpId(activity.binding7.sourceRv.getFocusView().getId());
            } else {
                view.setNextFocusUpId(R.id.k_playView);
            }

            if (activity.binding7.playGroupRv.getVisibility() == View.VISIBLE) {
                // 100 ms later, a task receives this listener, the group index and the item view.
                activity.handler.postDelayed(new androidx.camera.camera2.internal.GroupFocusLinkTask(this, targetGroup, view), 100L);
            }
        } catch (Exception ignored) {

        }
    }
}
