/*
 * Dispatches clicks on the media detail screen by mode. Mode 0 sets up the player view's listeners
 * and focuses it, mode 1 opens the description dialog, mode 2 opens the settings dialog, and any
 * other mode opens the line dialog.
 */
package app.detail.listeners;

import android.view.View;

import app.dialog.MediaDescribeDialog;

import com.bralevio.v2.activity.MediaDetailActivity;

public final class MediaDetailClickListener implements View.OnClickListener {
    public final MediaDetailActivity activity;
    public final int mode;

    public MediaDetailClickListener(MediaDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.binding7.kPlayView.initPlayerListeners();
                activity.binding7.kPlayView.requestFocus();
                break;
            }
            case 1: {
                // Detail data may not be loaded yet; until detailEntity is set, this click does
                // nothing.
                if (activity.detailEntity != null) {
                    new MediaDescribeDialog(activity.activity, activity.detailEntity).show();
                }
                break;
            }
            case 2: {
                activity.binding7.kPlayView.showSettingsDialog();
                break;
            }
            // Any mode above 2 opens the line dialog.
            default: {
                activity.binding7.kPlayView.showLineDialog();
                break;
            }
        }
    }
}
