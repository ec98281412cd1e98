/*
 * Runnable that passes a stored MediaPlayEntity to callback.onSuccess, so a parsed play result can
 * be delivered on a handler thread; modes 0, 1 and any other value behave the same.
 */
package spider;

import com.bralevio.v2.model.MediaPlayEntity;

import callback.ResultCallback;

public final class MediaPlayTask implements Runnable {

    public final ResultCallback callback;
    public final MediaPlayEntity play;
    public final int mode;

    public MediaPlayTask(ResultCallback callback, MediaPlayEntity play, int mode) {
        this.callback = callback;
        this.play = play;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(play);
                return;
            case 1:
                callback.onSuccess(play);
                return;
            default:
                callback.onSuccess(play);
        }
    }
}
