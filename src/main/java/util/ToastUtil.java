/*
 * Shows a short toast with the application context. When called off the main thread it posts
 * itself to a main-thread Handler, so the toast is always made on the main looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import base.AppSettings;

/**
 * Short toasts from any thread, shown on the main thread.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppSettings.context, message, Toast.LENGTH_SHORT).show();
        } else {
            // The posted call re-enters show, which now passes the looper test and shows the
            // toast.
            MAIN.post(() -> show(message));
        }
    }
}
