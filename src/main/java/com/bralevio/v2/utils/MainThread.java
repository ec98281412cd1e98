/*
 * Runs runnables on the main thread through a Handler bound to the application's main looper when
 * the class loads.
 */
package com.bralevio.v2.utils;

import android.os.Handler;

import com.bralevio.v2.IApplication;

public class MainThread {

    public static Handler handler = new Handler(IApplication.instance.getMainLooper());

    public static void post(Runnable runnable, long delayMillis) {
        // A zero delay still queues the runnable rather than running it inline.
        if (delayMillis == 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
