/*
 * Stops the pending dismissRunnable of an AutoSwitchDialog when that dialog is cancelled.
 */
package app.dialog;

import android.content.DialogInterface;

import com.bralevio.v2.activity.MediaDetailActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    
    public final AutoSwitchDialog dialog;
    
    public DialogCancelListener(AutoSwitchDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        AutoSwitchDialog autoSwitchDialog = this.dialog;
        // Removing a callback that is no longer queued does nothing, so a cancel after the
        // runnable has run causes no harm.
        autoSwitchDialog.handler.removeCallbacks(autoSwitchDialog.dismissRunnable);
    }
}
