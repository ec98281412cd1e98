/*
 * Deferred actions posted for the browser screen, chosen by mode. Mode 0 starts playback and
 * schedules checkTimer, mode 2 clicks the parse dialog's right button, and mode 1 or any other
 * value shows the adapt result.
 */
package app.detail.listeners;

import com.bralevio.v2.activity.BrowserActivity;

public final class BrowserRunnable implements Runnable {
    public final BrowserActivity activity;
    public final int mode;

    public BrowserRunnable(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.startPlayback();
                // The timer is scheduled after startPlayback, with 300 ms. The player listener
                // cancels it on prepare, error or completion.
                activity.checkTimer.schedule(300L);
                break;
            }
            case 1: {
                activity.showAdaptResult();
                break;
            }
            case 2: {
                activity.parseDialog.binding.tvRight.performClick();
                break;
            }
            default: {
                activity.showAdaptResult();
                break;
            }
        }
    }
}
