package task;

import app.dialog.ProgressDialog;

import com.bralevio.v2.activity.AbstractActivity;

/**
 * Runs on the screen's handler: creates the screen's ProgressDialog when needed and shows it
 * (showLoading passes show true; the dialog is closed through hideLoading).
 */
public final class ActivityTask implements Runnable {
    public final AbstractActivity activity;

    public ActivityTask(AbstractActivity activity, boolean show) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is shown for a screen that is not yet initialized or is already finishing.
        if (!activity.initialized || activity.isFinishing()) {
            return;
        }
        // The dialog is created once and reused by later calls.
        if (activity.dialog == null) {
            activity.dialog = new ProgressDialog(activity);
        }
        activity.dialog.show();
    }
}
