/*
 * Handles the two clickable parts of PlayAdDialog. An actionType of 0 closes the ad through
 * closeAd, and any other value opens the chosen ad's target as a VIEW intent, using the adEntity
 * that the dialog's show picked.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.model.AdEntity;

public final class AdButtonClickListener implements View.OnClickListener {
    public final int actionType;
    public final PlayAdDialog owner;

    public AdButtonClickListener(PlayAdDialog playAdDialog, int i) {
        this.actionType = i;
        this.owner = playAdDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.owner.closeAd();
                return;
            default:
                PlayAdDialog playAdDialog = this.owner;
                AdEntity adEntity = playAdDialog.adEntity;
                // TextUtils.isEmpty is true for null as well as "", so with no ad chosen or no
                // target the click does nothing and the dialog stays open.
                if (adEntity != null && !TextUtils.isEmpty(adEntity.target)) {
                    playAdDialog.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playAdDialog.adEntity.target)));
                    return;
                }
                return;
        }
    }
}
