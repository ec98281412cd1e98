/*
 * Serves the three lists of PlayFilterDialog, with actionType choosing the list: 0 for lines, 1
 * for play items, and any other value for groups. Each case first moves the adapter's selection to
 * the clicked position: it clears the stored selectedView and redraws the new item. A line pick
 * swaps the playable items, a play-item pick saves history and closes the dialog, and a group pick
 * scrolls the play list.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.view.TvRecyclerView;

import store.SourceRepository;

public final class DetailItemClickListener implements OnItemClickListener {
    public final int actionType;
    public final PlayFilterDialog owner;

    public DetailItemClickListener(PlayFilterDialog playFilterDialog, int actionType) {
        this.actionType = actionType;
        this.owner = playFilterDialog;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.actionType) {
            case 0: {
                PlayFilterDialog playFilterDialog = this.owner;
                DetailLineRvAdapter detailLineRvAdapter = playFilterDialog.lineAdapter;
                detailLineRvAdapter.selectedPosition = i;
                View selectedView = detailLineRvAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                detailLineRvAdapter.notifyItemChanged(i);
                // i is used directly as an index into playList, so the line list's rows must line
                // up with playList entries; detail.play and index follow the chosen line before
                // refreshFilters runs.
                MediaDetailEntity.PlayListEntity playListEntity = playFilterDialog.detail.playList.get(i);
                playFilterDialog.detail.play = playListEntity.list;
                playFilterDialog.index = i;
                playFilterDialog.refreshFilters();
                playFilterDialog.listener.onPlayListSelected(playListEntity, i);
                return;
            }
            case 1: {
                PlayFilterDialog playFilterDialog = this.owner;
                MediaDetailEntity.PlayItemEntity playItemEntity = (MediaDetailEntity.PlayItemEntity) playFilterDialog.playAdapter.getItem(i);
                DetailPlayRvAdapter detailPlayRvAdapter = playFilterDialog.playAdapter;
                detailPlayRvAdapter.selectedPosition = i;
                View selectedView = detailPlayRvAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                detailPlayRvAdapter.notifyItemChanged(i);
                Gson gson = new Gson();
                // Serializing detail and parsing the JSON as HistoryEntity copies every field
                // whose JSON name both classes share, giving a separate history object without
                // changing detail.
                HistoryEntity historyEntity = gson.fromJson(gson.toJson(playFilterDialog.detail), HistoryEntity.class);
                historyEntity.playIndex = i;
                String source = playItemEntity.source;
                historyEntity.source = source;
                SourceDefine sourceDefine = SourceRepository.getSourceDefine(source);
                // A source that SourceRepository does not know still gets saved, just without a
                // sourceName.
                if (sourceDefine != null) {
                    historyEntity.sourceName = sourceDefine.name;
                }
                SourceRepository.saveHistory(historyEntity);
                playFilterDialog.listener.onPlayItemSelected(playItemEntity, i);
                // The dialog closes only after the history is saved and the listener has been
                // told.
                playFilterDialog.dismiss();
                return;
            }
            default: {
                PlayFilterDialog playFilterDialog = this.owner;
                // Each group covers 20 play items, so group 2 starts at item 40 and covers items
                // 40 to 59.
                int scrollPosition = i * 20;
                DetailGroupRvAdapter detailGroupRvAdapter = playFilterDialog.groupAdapter;
                detailGroupRvAdapter.selectedPosition = i;
                View selectedView = detailGroupRvAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                detailGroupRvAdapter.notifyItemChanged(i);
                int selectedItem = playFilterDialog.playAdapter.selectedPosition;
                // If the selected play item lies inside the clicked group, the list scrolls to
                // that item instead of the group start. With item 45 selected, group 2 scrolls to
                // 45, while group 3 scrolls to 60.
                if (selectedItem > scrollPosition && selectedItem < (i + 1) * 20) {
                    scrollPosition = selectedItem;
                }
                TvRecyclerView tvRecyclerView = playFilterDialog.binding.playListRv;
                // This copy is needed because scrollPosition is reassigned above, and a lambda can
                // only capture effectively final locals.
                int position = scrollPosition;
                // Posting defers the selection until the list's queue reaches it, after the
                // current click handling has finished.
                tvRecyclerView.post(() -> TvRecyclerView.selectPosition(tvRecyclerView, position, false));
                playFilterDialog.handler.postDelayed(new androidx.camera.core.impl.LoginOrChipFocusTask(playFilterDialog, view), 300L);
                return;
            }
        }
    }
}
