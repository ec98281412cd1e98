package com.google.android.exoplayer2.source;

import android.os.Handler;

import callback.ResultCallback;
import spider.ResultTask;

// Helper of the spider tasks: posts the empty result of the given failure code.
public final class FailureResults {

    public static void post(ResultCallback callback, int code, Handler handler) {
        // Posted rather than called, so the callback runs on the handler's thread, not the
        // caller's.
        handler.post(new ResultTask(callback, code));
    }
}
