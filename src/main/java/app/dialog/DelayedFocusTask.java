/*
 * Runnable that PlayFilterDialog posts on its handler to move the episode list to a position after
 * a delay: showAt posts type 0 after 200 ms, which selects the item, and refreshFilters posts type
 * 1 after 60 ms, which only scrolls.
 */
package app.dialog;

public final class DelayedFocusTask implements Runnable {
    public final PlayFilterDialog dialog;
    public final int position;
    public final int type;

    public DelayedFocusTask(PlayFilterDialog dialog, int position, int type) {
        this.type = type;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.dialog.binding.playListRv.setSelection(this.position, true);
                return;
            default:
                this.dialog.binding.playListRv.scrollToPosition(this.position);
                return;
        }
    }
}
