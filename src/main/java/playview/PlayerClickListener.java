/*
 * Handles both the line-picker choice and the fullscreen panel buttons. Each action goes through
 * the KPlayView it was built with.
 */
package playview;

import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.view.player.KPlayView;

import app.dialog.PlaylinesDialog;

/**
 * Mode 0: the line picker's choice plays that address. Mode 1: the fullscreen panel's buttons
 * (next episode, back, settings).
 */
public class PlayerClickListener implements PlaylinesDialog.PlaylinesCallback, View.OnClickListener {
    public final KPlayView view;

    public PlayerClickListener(KPlayView view, int mode) {
        this.view = view;
    }

    @Override
    public void onLineSelected(int position) {
        // position indexes playEntity.urls directly, so it must be within that list's range.
        view.playUrl = view.playEntity.urls.get(position);
        // The player is reset before playback starts, so the old address does not keep playing.
        view.resetPlayer();
        view.startPlayback();
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view do nothing.
        if (v.getId() == R.id.tvXj) {
            view.playNextEpisode();
        } else if (v.getId() == R.id.back) {
            view.exitFullscreen();
        } else if (v.getId() == R.id.tvSz) {
            view.showSettingsDialog();
        }
    }
}
