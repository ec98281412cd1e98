/*
 * Receives choices from PlayFilterDialog and mirrors them in the detail screen's lists. A chosen
 * play list moves the group list's selection, and a chosen item moves the play list's selection
 * and scrolls to it. Both set the adapter's selected position, deselect the stored old view and
 * redraw only the new row.
 */
package app.detail.listeners;

import android.view.View;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.model.MediaDetailEntity;

import app.dialog.PlayFilterDialog;

public class PlayListSelectListener implements PlayFilterDialog.PlayFilterListener{
    public final MediaDetailActivity activity;

    public PlayListSelectListener(MediaDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onPlayListSelected(MediaDetailEntity.PlayListEntity list, int position) {
        DetailGroupRvAdapter adapter = activity.groupAdapter;
        adapter.selectedPosition = position;
        View selectedView = adapter.selectedView;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onPlayItemSelected(MediaDetailEntity.PlayItemEntity item, int index) {
        DetailPlayRvAdapter adapter = activity.playAdapter;
        adapter.selectedPosition = index;
        View selectedView = adapter.selectedView;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        adapter.notifyItemChanged(index);
        // This only brings the row into view; nothing here starts playback or moves focus.
        activity.binding7.playListRv.scrollToPosition(index);
    }
}
