/*
 * Connects the filter dialog to the media list fragment. Applying filters copies the code of each
 * non-null selection into the fragment's matching field, leaves unselected fields at their
 * previous values, then restarts at page 1 and reloads. Selecting a tab changes the inline tag
 * list only when the dialog's key equals the fragment's current filterKey.
 */
package iku.ui.main;

import android.view.View;

import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.fragment.MainMediaFragment;
import com.bralevio.v2.model.MediaFilterEntity;

import app.dialog.MediaFilterDialog;

public class MediaFilterSelectCallback implements MediaFilterDialog.FilterListener {
    public final MainMediaFragment fragment;

    public MediaFilterSelectCallback(MainMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyFilters(MediaFilterEntity.FilterItemEntity typeSelected, MediaFilterEntity.FilterItemEntity classifySelected,
                             MediaFilterEntity.FilterItemEntity areaSelected, MediaFilterEntity.FilterItemEntity
                                     yearSelected, MediaFilterEntity.FilterItemEntity sortSelected) {
        if (typeSelected != null) {
            fragment.filterCode = typeSelected.filter;
        }
        if (classifySelected != null) {
            fragment.classifyCode = classifySelected.filter;
        }
        if (areaSelected != null) {
            fragment.areaCode = areaSelected.filter;
        }
        if (yearSelected != null) {
            fragment.yearCode = yearSelected.filter;
        }
        if (sortSelected != null) {
            fragment.softCode = sortSelected.filter;
        }
        // Reset before loading, so the reload fetches the first page instead of continuing from
        // the last page loaded.
        fragment.pageNumber = 1;
        fragment.loadList();
    }

    @Override
    public void selectTab(String key, int position) {
        // The dialog's key is compared with filterKey. A null key throws, while a null filterKey
        // simply fails the match.
        if (key.equals(fragment.filterKey)) {
            MediaFilterRvAdapter mediaFilterRvAdapter = fragment.filterAdapter;
            mediaFilterRvAdapter.selectedPosition = position;
            View currentView = mediaFilterRvAdapter.selectedView;
            if (currentView != null) {
                currentView.setSelected(false);
            }
            mediaFilterRvAdapter.notifyItemChanged(position);
        }
    }
}
