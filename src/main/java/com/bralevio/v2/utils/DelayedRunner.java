/*
 * Sends an empty message with what 0 to a Handler after a delay. Scheduling again cancels the
 * pending post first, so only the latest delay fires, and cancel drops it entirely.
 */
package com.bralevio.v2.utils;

import android.os.Handler;

public class DelayedRunner {

    public Runnable task = new Runnable() {
        @Override
        public void run() {
            cancel();
            handler.sendEmptyMessage(0);
        }
    };
    public Handler handler;

    public DelayedRunner(Handler handler) {
        this.handler = handler;
    }

    public DelayedRunner schedule(long delay) {
        cancel();
        handler.postDelayed(task, delay);
        return this;
    }

    public DelayedRunner cancel() {
        handler.removeCallbacks(task);
        return this;
    }
}
