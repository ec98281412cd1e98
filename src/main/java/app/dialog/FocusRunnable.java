/*
 * Moves focus to one of the system tips dialog's buttons when run: type 0 picks the left button,
 * any other value the right. SystemTipsDialog posts it with a delay.
 */
package app.dialog;

public final class FocusRunnable implements Runnable {
    public final int type;
    public final SystemTipsDialog dialog;

    public FocusRunnable(SystemTipsDialog systemTipsDialog, int type) {
        this.type = type;
        this.dialog = systemTipsDialog;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.dialog.binding.tvLeft.requestFocus();
                return;
            default:
                this.dialog.binding.tvRight.requestFocus();
                return;
        }
    }
}
