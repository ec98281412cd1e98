package androidx.camera.camera2.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.listeners.PlayFocusUpListener;
import app.dialog.PlayListItemFocusListener;

/**
 * The app's delayed focus step: links the focused episode with the
 * chip of its group (ids 6000 + group), so "down" from the episode reaches the group and "up" from
 * the group comes back to the episode.
 */
public final class GroupFocusLinkTask implements Runnable {
    public final RecyclerView groupRv;
    public final int group;
    public final View view;

    public GroupFocusLinkTask(PlayFocusUpListener listener, int group, View view) {
        this.groupRv = listener.activity.binding7.playGroupRv;
        this.group = group;
        this.view = view;
    }

    public GroupFocusLinkTask(PlayListItemFocusListener listener, int group, View view) {
        this.groupRv = listener.playDialog.binding.playGroupRv;
        this.group = group;
        this.view = view;
    }

    @Override
    public void run() {
        // Set even if the chip is not found, so down targets id 6000 + group; for example, group 2
        // gives 6002.
        view.setNextFocusDownId(6000 + group);
        View groupView = groupRv.findViewById(6000 + group);
        // Chip not laid out yet: only the downward link is set.
        if (groupView != null) {
            groupView.setNextFocusUpId(view.getId());
        }
    }
}
