/*
 * Counts down once per second on a Timer thread. On each tick it sends the Handler message 1101
 * with the remaining seconds in arg1, and it sends 1100 once the count is used up.
 */
package com.bralevio.v2.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    public Handler handler;

    public Timer timer = null;

    public int remaining = 0;

    public CountdownTimer(Handler handler) {
        this.handler = handler;
    }

    public void start(int seconds) {
        remaining = seconds;
        if (null != timer) {
            stop();
        }
        final Timer current = timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (remaining <= 0) {
                    handler.sendEmptyMessage(1100);
                    current.cancel();
                } else {
                    remaining--;
                    Message message = handler.obtainMessage();
                    message.arg1 = remaining;
                    message.what = 1101;
                    handler.sendMessage(message);
                }
            }
        };
        // With start(5), a tick about 10 ms in and one every second after it send arg1 values 4,
        // 3, 2, 1 and 0; the sixth tick sends 1100 and cancels the timer.
        timer.schedule(timerTask, 10, 1000);
    }


    public void stop() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
