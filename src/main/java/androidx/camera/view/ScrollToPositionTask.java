package androidx.camera.view;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.activity.SearchActivity;

/**
 * The app's delayed position step: on the detail screen it scrolls
 * the episode row to the position; on the search screen it selects the source at the position and
 * scrolls the source list to it.
 */
public final class ScrollToPositionTask implements Runnable {
    public final Object owner;
    public final int position;

    public ScrollToPositionTask(MediaDetailActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public ScrollToPositionTask(SearchActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // Any other owner is a SearchActivity, the only other constructor type.
        if (owner instanceof MediaDetailActivity) {
            ((MediaDetailActivity) owner).binding7.playListRv.scrollToPosition(position);
        } else {
            SearchActivity activity = (SearchActivity) owner;
            // Marks the source, then brings it into view. The position is not range-checked here.
            activity.sourceAdapter.setSelectedPosition(position);
            activity.sourceRv.scrollToPosition(position);
        }
    }
}
