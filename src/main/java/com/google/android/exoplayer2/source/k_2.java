package com.google.android.exoplayer2.source;

import android.os.Handler;

import callback.ResultCallback;
import spider.ResultTask;

// Outlined helper of the spider tasks: posts the empty result of the given failure code.
public final class k_2 {

    public static void a(ResultCallback callback, int code, Handler handler) {
        handler.post(new ResultTask(callback, code));
    }
}
