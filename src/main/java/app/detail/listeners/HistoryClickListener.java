/*
 * Handles the two buttons on the history screen. Mode 0 toggles the adapter's delete mode and
 * redraws the list; any other mode deletes the stored history and reloads it.
 */
package app.detail.listeners;

import android.view.View;

import store.ConfigStore;
import storage.StoreHolder;

import com.bralevio.v2.activity.HistoryActivity;
import com.bralevio.v2.adapter.MediaHistoryRvAdapter;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int mode;

    public HistoryClickListener(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MediaHistoryRvAdapter adapter = activity.adapter;
                // XOR with true flips the flag, so repeated clicks alternate between delete mode
                // and normal mode.
                adapter.deleteMode ^= true;
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                String key = ConfigStore.getKey("history");
                // The whole entry under the history key is deleted, then loadHistory refreshes the
                // screen from the emptied store.
                StoreHolder.store.delete(key);
                activity.loadHistory();
                break;
            }
        }
    }
}
