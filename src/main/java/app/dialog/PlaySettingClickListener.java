/*
 * Routes taps in PlaySettingDialog to one dialog action by code. Codes 5 and 6 change the speed, 7
 * and 8 change the skip-start time, and 1 and the default case change the skip-end time. Code 2
 * confirms, and 0, 3 and 4 only dismiss.
 */
package app.dialog;

import android.view.View;

public final class PlaySettingClickListener implements View.OnClickListener {
    public final PlaySettingDialog dialog;
    public final int action;

    public PlaySettingClickListener(PlaySettingDialog playDialog, int action) {
        this.action = action;
        this.dialog = playDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.increaseSkipEnd();
                return;
            case 2:
                PlaySettingDialog playDialog = dialog;
                // The dialog is dismissed before onConfirm, so the listener runs after the dialog
                // has been asked to close.
                playDialog.dismiss();
                playDialog.listener.onConfirm();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.decreaseSpeed();
                return;
            case 6:
                dialog.increaseSpeed();
                return;
            case 7:
                dialog.decreaseSkipStart();
                return;
            case 8:
                dialog.increaseSkipStart();
                return;
            // Every code outside 0..8 lands here and decreases the skip-end time.
            default:
                dialog.decreaseSkipEnd();
                return;
        }
    }
}
