/*
 * Button handler for AppUpdateDialog. The left button closes the dialog unless forceUpdate is 99,
 * and the right button starts downloading the APK named in updateInfo.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.utils.AppUpdater;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppUpdateDialog owner;

    public DialogButtonClickListener(AppUpdateDialog appUpdateDialog, int actionType) {
        this.actionType = actionType;
        this.owner = appUpdateDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionType 0 is the left button and any other value is the right button. In both cases
        // the owner dialog's updateInfo supplies the values.
        switch (this.actionType) {
            case 0:
                AppUpdateDialog updateDialog = this.owner;
                if (updateDialog.updateInfo.forceUpdate != 99) {
                    updateDialog.dismiss();
                    // With actionFlag 1, a PayQrDialog opens on the same context once the update
                    // dialog has been dismissed.
                    if (updateDialog.updateInfo.actionFlag == 1) {
                        new PayQrDialog(updateDialog.context).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                AppUpdateDialog downloadDialog = this.owner;
                // The button is disabled before the download starts, so repeated presses cannot
                // start a second download; nothing here enables it again.
                downloadDialog.binding.tvRight.setEnabled(false);
                AppUpdater.downloadApk(downloadDialog.context, downloadDialog.updateInfo.versionName, downloadDialog.updateInfo.downloadUrl);
                return;
        }
    }
}
