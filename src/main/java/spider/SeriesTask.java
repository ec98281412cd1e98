/*
 * Runnable that passes a stored MediaSeriesEntity to callback.onSuccess, so the result can be
 * delivered on a handler thread. Modes 0, 1, 2 and any other value all make the same single call.
 */
package spider;

import com.bralevio.v2.model.MediaSeriesEntity;

import callback.ResultCallback;

public final class SeriesTask implements Runnable {

    public final ResultCallback callback;
    public final MediaSeriesEntity entity;
    public final int mode;

    public SeriesTask(ResultCallback callback, MediaSeriesEntity entity, int mode) {
        this.callback = callback;
        this.entity = entity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(entity);
                return;
            case 1:
                callback.onSuccess(entity);
                return;
            case 2:
                callback.onSuccess(entity);
                return;
            default:
                callback.onSuccess(entity);
        }
    }
}
