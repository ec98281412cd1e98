package androidx.camera.camera2.internal;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Runnable of AbstractActivity.onCommand: for server code 900 it asks the open
 * screen to show the ad-state dialog (sibling of PayStateTask.payDialogTask for 888).
 */
public final class e_2 implements Runnable {
    /**
     * The class holds no state, so the shared c is posted rather than a new instance each time.
     */
    public static final e_2 c = new e_2();

    @Override
    public void run() {
        EventBus.getDefault().post(new MessageEvent("AD_STATE_SHOW_DIALOG"));
    }
}
