/*
 * Routes clicks on browser screen controls by a mode fixed at construction. Mode 0 goes back, and
 * any other mode opens the playback settings dialog, whose choices BrowserDialogListener applies
 * to the same activity.
 */
package app.detail.listeners;

import android.view.View;

import app.dialog.PlaySettingDialog;

import com.bralevio.v2.activity.BrowserActivity;

public final class BrowserClickListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final int mode;

    public BrowserClickListener(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is tested, so mode 1 and mode 5 both open the dialog.
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            default: {
                new PlaySettingDialog(activity.activity, new BrowserDialogListener(activity)).show();
                break;
            }
        }
    }
}
