/*
 * Handles the two buttons of ProtocolDialog, with one listener per button; the mode passed at
 * construction picks the branch.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.IApplication;

import store.ConfigStore;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public final ProtocolDialog host;

    public DialogClickListener(ProtocolDialog protocolDialog, int mode) {
        this.mode = mode;
        this.host = protocolDialog;
    }

    // mode 0 leaves the app, any other mode accepts the protocol
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                host.dismiss();
                IApplication.exitApp();
                return;

            // Acceptance dismisses the dialog, stores showProtocol as false in ConfigStore, and
            // only after that calls IApplication.initSdks, so SDK setup comes after the recorded
            // consent.
            default:
                host.dismiss();
                ConfigStore.put("showProtocol", false);
                host.setCanceledOnTouch(true);
                IApplication.initSdks();
                return;
        }
    }
}
