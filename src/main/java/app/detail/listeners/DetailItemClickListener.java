/*
 * Routes item clicks from the detail screen's lists back into MediaDetailActivity, with one
 * listener instance per list chosen by the mode given at construction. Most branches first move
 * that list adapter's selection to the clicked row, clear the previously selected view and redraw
 * only the new row. They then set activity fields and call activity methods. Source and
 * recommendation clicks replace the name, source key and path before loading detail, line clicks
 * swap the play list, play clicks start playback and save history, and group clicks scroll the
 * play list to a block of 20.
 */
package app.detail.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.adapter.DetailSourceRvAdapter;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SourceSearchEntity;
import com.bralevio.v2.view.TvRecyclerView;

public final class DetailItemClickListener implements OnItemClickListener {
    /**
     * Fixed at construction; any value outside 0 to 3 falls to the default branch.
     */
    public final int mode;
    public final MediaDetailActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.mode) {
            case 0: { // SOURCE
                MediaDetailActivity activity = this.activity;
                // The line index goes back to 0 before the source changes, so the new source does
                // not start on a line index left over from the previous one.
                activity.lineIndex = 0;
                activity.sourceIndex = position;
                DetailSourceRvAdapter sourceAdapter = activity.sourceAdapter;
                sourceAdapter.selectedPosition = position;
                View selectedView = sourceAdapter.selectedView;
                // Only the new row is notified below, so the old highlight is cleared by hand
                // through the stored view; when no view is stored, only the new row is redrawn.
                if (selectedView != null) selectedView.setSelected(false);
                sourceAdapter.notifyItemChanged(position);
                // The clicked entry supplies the name, source key and path, which are all set
                // before selectPlayer and loadDetail are called in that order.
                SourceSearchEntity item = activity.sourceAdapter.getItem(position);
                activity.mediaName = item.name;
                activity.sourceKey = item.source;
                activity.mediaPath = item.url;
                activity.selectPlayer();
                activity.loadDetail();
                break;
            }
            case 1: { // LINE
                MediaDetailActivity activity = this.activity;
                activity.lineIndex = position;
                DetailLineRvAdapter lineAdapter = activity.lineAdapter;
                lineAdapter.selectedPosition = position;
                View selectedView = lineAdapter.selectedView;
                if (selectedView != null) selectedView.setSelected(false);
                lineAdapter.notifyItemChanged(position);
                activity.detailEntity.play = activity.detailEntity.playList.get(position).list;
                activity.showPlayLists();
                break;
            }
            case 2: { // PLAY
                MediaDetailActivity activity = this.activity;
                // The item is read before the selection change and is passed to saveHistory with
                // the same position.
                MediaDetailEntity.PlayItemEntity item2 = activity.playAdapter.getItem(position);
                DetailPlayRvAdapter playAdapter = activity.playAdapter;
                playAdapter.selectedPosition = position;
                View selectedView = playAdapter.selectedView;
                if (selectedView != null) selectedView.setSelected(false);
                playAdapter.notifyItemChanged(position);
                // Playback uses the current lineIndex, which is the line last clicked in mode 1,
                // or 0 after a source change.
                activity.playDetail(activity.detailEntity, activity.lineIndex, position);
                activity.saveHistory(item2, position);
                break;
            }
            case 3: { // GROUP
                MediaDetailActivity activity = this.activity;
                DetailGroupRvAdapter groupAdapter = activity.groupAdapter;
                groupAdapter.selectedPosition = position;
                View selectedView = groupAdapter.selectedView;
                if (selectedView != null) selectedView.setSelected(false);
                groupAdapter.notifyItemChanged(position);

                // Jump to the group's first item unless the selected play item lies inside this group
                int target = position * 20;
                int selectedPos = activity.playAdapter.selectedPosition;
                // Groups hold 20 items, so group 2 covers 40 to 59: a selected item 45 becomes the
                // target, while 40 or 70 leave it at 40.
                if (selectedPos > target && selectedPos < (position + 1) * 20) {
                    target = selectedPos;
                }

                TvRecyclerView rv = activity.binding7.playListRv;
                int scrollTarget = target;
                // The scroll is posted to the list's queue instead of running inside the click;
                // scrollTarget is a separate variable because the lambda needs an effectively
                // final value.
                rv.post(() -> TvRecyclerView.moveToPosition(rv, scrollTarget, false));
                // A task built from the activity and the clicked view runs on the activity's
                // handler 300 ms after the click.
                activity.handler.postDelayed(new androidx.camera.core.impl.LoginOrChipFocusTask(activity, view), 300L);
                break;
            }
            default: { // LIKE
                MediaDetailActivity activity = this.activity;
                // A recommendation switches to another title: its name, source key and path
                // replace the current ones before anything reloads.
                MediaItemEntity item3 = activity.likeAdapter.getItem(position);
                activity.mediaName = item3.name;
                activity.sourceKey = item3.source;
                activity.mediaPath = item3.url;
                activity.binding7.sourceRv.setVisibility(View.GONE);
                // The source list is emptied in place and fully notified, since every row is gone;
                // loadDetail then runs before a new source search.
                activity.sourceAdapter.getData().clear();
                activity.sourceAdapter.notifyDataSetChanged();
                activity.loadDetail();
                activity.searchSources();
                break;
            }
        }
    }

    public DetailItemClickListener(MediaDetailActivity owner, int type) {
        this.mode = type;
        this.activity = owner;
    }
}
