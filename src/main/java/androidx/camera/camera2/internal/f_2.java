package androidx.camera.camera2.internal;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's restart task (HomeStyleClickListener): relaunches the app from its launcher activity so
 * a new home style takes effect.
 */
public final class f_2 implements Runnable {

    public static final f_2 c = new f_2();

    @Override
    public void run() {
        AppUtils.relaunchApp();
    }
}
