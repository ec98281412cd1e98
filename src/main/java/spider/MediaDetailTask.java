/*
 * Runnable that passes a stored MediaDetailEntity to callback.onSuccess, so a parsed detail result
 * can be posted to a handler thread; every mode value gives the same single call.
 */
package spider;

import com.bralevio.v2.model.MediaDetailEntity;

import callback.ResultCallback;

public final class MediaDetailTask implements Runnable {

    public final ResultCallback callback;
    public final MediaDetailEntity detail;
    public final int mode;

    public MediaDetailTask(ResultCallback callback, MediaDetailEntity detail, int mode) {
        this.callback = callback;
        this.detail = detail;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(detail);
                return;
            default:
                callback.onSuccess(detail);
        }
    }
}
