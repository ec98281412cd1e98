/*
 * Runnable that hands a stored list to callback.onListSuccess with hasMore false, so the delivery
 * can be posted to another thread; every mode takes the same path.
 */
package spider;

import callback.ResultCallback;

import java.util.List;

public final class ListTask implements Runnable {

    public final ResultCallback callback;
    public final List list;
    public final int mode;

    public ListTask(ResultCallback callback, List list, int mode) {
        this.callback = callback;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onListSuccess(list, false);
                return;
            default:
                callback.onListSuccess(list, false);
        }
    }
}
