/*
 * Handles taps in the rows of a media filter dialog, one listener instance per row, with
 * filterType choosing which of the dialog's five adapters and selection fields a tap updates. Each
 * tap marks the new position in that adapter, clears the previously selected view, stores the
 * tapped item back on the dialog, then hands all five current selections to the dialog's callback
 * before reporting the row name and position. The dialog is the shared state: every row listener
 * reads the other rows' stored items from it.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralevio.v2.model.MediaFilterEntity;
import iku.ui.main.MediaFilterSelectCallback;

public final class FilterClickListener implements OnItemClickListener {

    /**
     * 0 is type, 1 classify, 2 area and 3 year; any other value, negatives included, falls through
     * to the sort row.
     */
    public final int filterType;
    public final MediaFilterDialog panel;

    public FilterClickListener(MediaFilterDialog panel, int filterType) {
        this.filterType = filterType;
        this.panel = panel;
    }

    /**
     * Example: filterType 2 and position 3 set areaAdapter.selectedPosition to 3, store item 3 as
     * areaItem, call applyFilters with the unchanged type, classify, year and sort items plus the
     * new area item, then call selectTab("area", 3). filterListener must implement
     * MediaFilterSelectCallback or the cast throws.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaFilterDialog holder = this.panel;
        switch (filterType) {
            case 0:
                holder.typeAdapter.selectedPosition = position;
                // The old selection is cleared directly on its view, since only the new position
                // is refreshed with notifyItemChanged below; selectedView is null until a view has
                // been recorded.
                if (holder.typeAdapter.selectedView != null) {
                    holder.typeAdapter.selectedView.setSelected(false);
                }
                holder.typeAdapter.notifyItemChanged(position);
                // The item is stored before applyFilters so the callback receives the new choice
                // rather than the previous one.
                holder.typeItem = (MediaFilterEntity.FilterItemEntity) holder.typeAdapter.getItem(position);
                ((MediaFilterSelectCallback) holder.filterListener).applyFilters(holder.typeItem, holder.classifyItem, holder.areaItem, holder.yearItem, holder.sortItem);
                ((MediaFilterSelectCallback) holder.filterListener).selectTab("type", position);
                break;
            case 1:
                holder.classifyAdapter.selectedPosition = position;
                if (holder.classifyAdapter.selectedView != null) {
                    holder.classifyAdapter.selectedView.setSelected(false);
                }
                holder.classifyAdapter.notifyItemChanged(position);
                holder.classifyItem = (MediaFilterEntity.FilterItemEntity) holder.classifyAdapter.getItem(position);
                ((MediaFilterSelectCallback) holder.filterListener).applyFilters(holder.typeItem, holder.classifyItem, holder.areaItem, holder.yearItem, holder.sortItem);
                ((MediaFilterSelectCallback) holder.filterListener).selectTab("classify", position);
                break;
            case 2:
                holder.areaAdapter.selectedPosition = position;
                if (holder.areaAdapter.selectedView != null) {
                    holder.areaAdapter.selectedView.setSelected(false);
                }
                holder.areaAdapter.notifyItemChanged(position);
                holder.areaItem = (MediaFilterEntity.FilterItemEntity) holder.areaAdapter.getItem(position);
                ((MediaFilterSelectCallback) holder.filterListener).applyFilters(holder.typeItem, holder.classifyItem, holder.areaItem, holder.yearItem, holder.sortItem);
                ((MediaFilterSelectCallback) holder.filterListener).selectTab("area", position);
                break;
            case 3:
                holder.yearAdapter.selectedPosition = position;
                if (holder.yearAdapter.selectedView != null) {
                    holder.yearAdapter.selectedView.setSelected(false);
                }
                holder.yearAdapter.notifyItemChanged(position);
                holder.yearItem = (MediaFilterEntity.FilterItemEntity) holder.yearAdapter.getItem(position);
                ((MediaFilterSelectCallback) holder.filterListener).applyFilters(holder.typeItem, holder.classifyItem, holder.areaItem, holder.yearItem, holder.sortItem);
                ((MediaFilterSelectCallback) holder.filterListener).selectTab("year", position);
                break;
            default:
                holder.sortAdapter.selectedPosition = position;
                if (holder.sortAdapter.selectedView != null) {
                    holder.sortAdapter.selectedView.setSelected(false);
                }
                holder.sortAdapter.notifyItemChanged(position);
                holder.sortItem = (MediaFilterEntity.FilterItemEntity) holder.sortAdapter.getItem(position);
                ((MediaFilterSelectCallback) holder.filterListener).applyFilters(holder.typeItem, holder.classifyItem, holder.areaItem, holder.yearItem, holder.sortItem);
                ((MediaFilterSelectCallback) holder.filterListener).selectTab("sort", position);
                break;
        }
    }
}
