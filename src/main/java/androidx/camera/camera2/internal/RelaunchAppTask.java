package androidx.camera.camera2.internal;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's restart task (HomeStyleClickListener): relaunches the app from its launcher activity so
 * a new home style takes effect.
 */
public final class RelaunchAppTask implements Runnable {

    /**
     * The class holds no state, so one shared instance serves every post.
     */
    public static final RelaunchAppTask INSTANCE = new RelaunchAppTask();

    @Override
    public void run() {
        AppUtils.relaunchApp();
    }
}
