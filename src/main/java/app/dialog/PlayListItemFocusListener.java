/*
 * Runs when an episode gains focus. It moves the group selection to position/20 and sets up-focus
 * to the line row's focused view. If the group row is visible, it also posts GroupFocusLinkTask
 * 100 ms later with the group index and the view.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.view.TvRecyclerView;

public class PlayListItemFocusListener extends TvRecyclerView.OnItemFocusChangeListener {
    public final PlayFilterDialog playDialog;

    public PlayListItemFocusListener(PlayFilterDialog dialog) {
        playDialog = dialog;
    }

    @Override
    public void onItemFocused(TvRecyclerView rv, View view, int position) {
        int groupIndex = position / 20;
        if (groupIndex != playDialog.groupAdapter.selectedPosition) {
            // Applies only when the list holds more than 20 episodes, which is when refreshFilters
            // builds groups; focusing episode 45 selects group 2.
            if (playDialog.playAdapter.getItemCount() > 20) {
                playDialog.groupAdapter.setSelectedPosition(groupIndex);
            }
        }
        try {
            View lineFocus = playDialog.binding.lineRv.getFocusView();
            if (lineFocus != null) {
                view.setNextFocusUpId(lineFocus.getId());
            }
            if (playDialog.binding.playGroupRv.getVisibility() == View.VISIBLE) {
                playDialog.handler.postDelayed(new androidx.camera.camera2.internal.GroupFocusLinkTask(this, groupIndex, view), 100L);
            }
        } catch (Exception e) {
        }
    }
}
