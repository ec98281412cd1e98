/*
 * Handles clicks on the system tips dialog's image and left button, choosing a path by the type it
 * was given: type 0 opens the entry's target as a VIEW intent, and any other type acts on the
 * entry's flag. Both paths end by dismissing the dialog, so each click is one-shot.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.utils.AppUpdater;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the click path: 0 for the plain link, any other value for the flag switch.
     */
    public final int type;
    public final SystemTipsDialog dialog;
    public final SystemCheck.SystemInfoEntity info;
    public final Context context;

    public ActionClickListener(SystemTipsDialog systemTipsDialog, SystemCheck.SystemInfoEntity systemInfoEntity, Context context, int type) {
        this.type = type;
        this.dialog = systemTipsDialog;
        this.info = systemInfoEntity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is wired to the image. A null or empty target skips the intent but still
        // dismisses.
        switch (this.type) {
            case 0:
                if (!TextUtils.isEmpty(info.target)) {
                    Uri uri = Uri.parse(info.target);
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                this.dialog.dismiss();
                return;
            default:
                // Flag 0 opens the link; flag 1 shows PayQrDialog, flag 2 checks for updates, and
                // flag 3 downloads from the target. Any other flag only dismisses.
                if (info.flag == 0 && !TextUtils.isEmpty(info.target)) {
                    Uri uri = Uri.parse(info.target);
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {
                    // Flag 0 with an empty target also lands here, matches no branch, and only
                    // dismisses.
                    int flag = info.flag;
                    if (flag == 1) {
                        new PayQrDialog(context).show();
                    } else if (flag == 2) {
                        AppUpdater.checkUpdate(context, false);
                    } else if (flag == 3 && !TextUtils.isEmpty(info.target)) {
                        AppUpdater.downloadApk(context, "0.0.0", info.target);
                    }
                }
                this.dialog.dismiss();
                return;
        }
    }
}
