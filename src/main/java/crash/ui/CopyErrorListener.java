/*
 * Copy-button handler for the crash-details dialog. On click it rebuilds the full error details
 * from the stored activity's intent and puts them on the clipboard as a plain-text clip with a
 * labelled description, then shows a short toast. If the clipboard service is unavailable, nothing
 * is copied and no toast appears.
 */
package crash.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

public final class CopyErrorListener implements DialogInterface.OnClickListener {

    /**
     * Both arguments are ignored, since the details come from the activity rather than the dialog.
     */
    public final void onClick(DialogInterface dialog, int which) {
        DefaultErrorActivity activity = this.activity;
        Intent intent = activity.getIntent();
        String errorDetails = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, intent);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(
                    activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label),
                    errorDetails);
            // This replaces whatever clip the clipboard held before.
            clipboard.setPrimaryClip(clip);

            Toast.makeText(activity,
                    R.string.customactivityoncrash_error_activity_error_details_copied,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final DefaultErrorActivity activity;

    public CopyErrorListener(DefaultErrorActivity activity) {
        this.activity = activity;
    }
}
