/*
 * Runnable that delivers a MediaListUnion's list and hasMore flag to callback.onListSuccess, so a
 * search result can be posted to a handler thread. All three switch arms behave the same.
 */
package spider;

import com.bralevio.v2.model.MediaListUnion;

import callback.ResultCallback;

public final class MediaListTask implements Runnable {

    public final ResultCallback callback;
    public final MediaListUnion list;
    public final int mode;

    public MediaListTask(ResultCallback callback, MediaListUnion list, int mode) {
        this.callback = callback;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // list must be non-null, and its fields are read when run executes, not when the
                // task is built.
                callback.onListSuccess(list.list, list.hasMore);
                return;
            case 1:
                callback.onListSuccess(list.list, list.hasMore);
                return;
            default:
                callback.onListSuccess(list.list, list.hasMore);
        }
    }
}
