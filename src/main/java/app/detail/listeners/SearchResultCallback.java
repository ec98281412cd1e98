/*
 * Receives search results for SearchActivity. Each item is copied, with its state replaced by a
 * label plus the source's display name from SourceRepository. The copies replace the list on a
 * fresh all-source search and are appended otherwise. Load-more is then marked ended.
 */
package app.detail.listeners;

import android.content.Context;

import store.SourceRepository;
import callback.ResultCallback;

import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SourceDefine;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCallback extends ResultCallback<MediaItemEntity> {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // Results are ignored while the activity's initialized flag is false.
        if (!activity.initialized) return;
        activity.hideLoading();
    }

    @Override
    public void onListSuccess(List<MediaItemEntity> data, boolean resultMode) {
        if (!activity.initialized) return;
        activity.hideLoading();
        activity.mediaAdapter.getLoadMoreModule().loadMoreComplete();
        ArrayList<MediaItemEntity> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (MediaItemEntity item : data) {
                SourceDefine define = SourceRepository.getSourceDefine(item.source);
                MediaItemEntity entity = new MediaItemEntity();
                entity.source = item.source;
                entity.state = new StringBuilder().append("来源：").append(define.name).toString();
                entity.name = item.name;
                entity.url = item.url;
                entity.image = item.image;
                items.add(entity);
            }
            // searchingAll is reset on the first non-empty result, so only that result replaces
            // the list and later ones append.
            if (activity.searchingAll) {
                activity.searchingAll = false;
                activity.mediaAdapter.setNewInstance(items);
                activity.handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 200L);
            } else {
                activity.mediaAdapter.addData(items);
            }
        }
        // loadMoreEnd(true) runs after every successful response, including an empty one and one
        // that appended items.
        activity.mediaAdapter.getLoadMoreModule().loadMoreEnd(true);
    }
}
