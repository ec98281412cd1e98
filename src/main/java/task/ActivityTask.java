package task;

import app.dialog.ProgressDialog;

import com.bralevio.v2.activity.AbstractActivity;

/**
 * Runs on the screen's handler: with show true it creates the screen's ProgressDialog when needed
 * and shows it, with show false it hides it.
 */
public final class ActivityTask implements Runnable {
    public final AbstractActivity activity;
    public final boolean show;

    public ActivityTask(AbstractActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (!activity.initialized || activity.isFinishing()) {
            return;
        }
        if (show) {
            if (activity.dialog == null) {
                activity.dialog = new ProgressDialog(activity);
            }
            activity.dialog.show();
        } else if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
