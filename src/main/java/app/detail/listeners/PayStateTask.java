/*
 * Two shared runnables. payDialogTask posts a PAY_STATE_SHOW_DIALOG MessageEvent on the default
 * EventBus for its subscribers, and appZoneTask reloads hosts through AppZone.
 */
package app.detail.listeners;

import event.MessageEvent;

import com.bralevio.v2.utils.AppZone;

public final class PayStateTask implements Runnable {
    public static final PayStateTask payDialogTask = new PayStateTask(0);
    public static final PayStateTask appZoneTask = new PayStateTask(1);
    public final int mode;

    public PayStateTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Mode 0 is used only by payDialogTask. Mode 1 and any other value reload hosts.
        switch (mode) {
            case 0: {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("PAY_STATE_SHOW_DIALOG"));
                break;
            }
            default: {
                AppZone.loadHosts();
                break;
            }
        }
    }
}
