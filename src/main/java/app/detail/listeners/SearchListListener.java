/*
 * Handles item clicks and load-more for the search screen's lists, with one instance per mode.
 * Mode 0 appends the clicked zmAdapter item to the query, 1 runs a hot keyword, 2 switches the
 * source, and any other mode opens the clicked result. onLoadMore fetches the next page using the
 * current keyword and source.
 */
package app.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.adapter.SearchSourceRvAdapter;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SourceDefine;

public final class SearchListListener implements OnItemClickListener, OnLoadMoreListener {
    public final SearchActivity activity;
    public final int mode;

    public SearchListListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0: {
                // With "ab" typed and item "c" clicked, the field becomes "abc", the cursor moves
                // to its end, and searchZm receives "abc".
                String keywords = (String) activity.zmAdapter.getItem(position);
                String nowText = activity.searchEdit.getText().toString() + keywords;
                activity.searchEdit.setText(nowText);
                activity.searchEdit.setSelection(nowText.length());
                activity.searchZm(nowText);
                break;
            }
            case 1: {
                // The keyword comes from the hot list, the page resets to 1, and the field is
                // updated so the edit box shows what was searched.
                activity.keyword = (String) activity.hotAdapter.getItem(position);
                activity.page = 1;
                activity.searchEdit.setText(activity.keyword);
                activity.searchMedia();
                break;
            }
            case 2: {
                SourceDefine define = (SourceDefine) activity.sourceAdapter.getItem(position);
                // The source and selected position change before searchMedia, so the new query
                // uses this source from page 1.
                activity.selectedSource = define.source;
                SearchSourceRvAdapter sourceAdapter = activity.sourceAdapter;
                sourceAdapter.selectedPosition = position;
                // The previously selected view is deselected directly, and notifyItemChanged then
                // rebinds only the new position.
                View selectedView = sourceAdapter.selectedView;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                sourceAdapter.notifyItemChanged(position);
                activity.page = 1;
                activity.searchMedia();
                break;
            }
            default: {
                MediaItemEntity item = (MediaItemEntity) activity.mediaAdapter.getItem(position);
                // The detail screen receives the item's source, its url under the path key, and
                // its name as extras.
                activity.startActivity(new Intent(activity.activity, MediaDetailActivity.class)
                        .putExtra("source", item.source)
                        .putExtra("path", item.url)
                        .putExtra("name", item.name));
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page increments before searching, while the keyword and source stay as the last
        // click set them.
        activity.page += 1;
        activity.searchMedia();
    }
}
