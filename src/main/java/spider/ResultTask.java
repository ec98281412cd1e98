/*
 * SpiderCallTask posts this in place of a real result after an empty reply or an exception, so the
 * callback still receives a call, with null as the value.
 */
package spider;

import callback.ResultCallback;

// Delivers an empty result to the callback; the mode selects single or list delivery.
public final class ResultTask implements Runnable {

    public final ResultCallback callback;
    public final int mode;

    public ResultTask(ResultCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 2, 6, 7, 10 and 14 call onListSuccess with a null list and hasMore false; every
        // other value calls onSuccess with null. For example, the details path in SpiderCallTask
        // posts mode 0, which is not listed, so it falls to default and calls onSuccess.
        switch (mode) {
            case 1:
                callback.onSuccess(null);
                return;
            case 2:
                callback.onListSuccess(null, false);
                return;
            case 3:
                callback.onSuccess(null);
                return;
            case 4:
                callback.onSuccess(null);
                return;
            case 5:
                callback.onSuccess(null);
                return;
            case 6:
                callback.onListSuccess(null, false);
                return;
            case 7:
                callback.onListSuccess(null, false);
                return;
            case 8:
                callback.onSuccess(null);
                return;
            case 9:
                callback.onSuccess(null);
                return;
            case 10:
                callback.onListSuccess(null, false);
                return;
            case 11:
                callback.onSuccess(null);
                return;
            case 12:
                callback.onSuccess(null);
                return;
            case 13:
                callback.onSuccess(null);
                return;
            case 14:
                callback.onListSuccess(null, false);
                return;
            default:
                callback.onSuccess(null);
        }
    }
}
