/*
 * Runnable that delivers a search outcome in two steps: the best-matching entity through
 * onSuccess, then the list of matches through onListSuccess with hasMore false. Both calls run in
 * that order for every mode.
 */
package spider;

import com.bralevio.v2.model.SourceSearchUnion;

import callback.ResultCallback;

public final class SourceSearchTask implements Runnable {

    public final ResultCallback callback;
    public final SourceSearchUnion search;
    public final int mode;

    public SourceSearchTask(ResultCallback callback, SourceSearchUnion search, int mode) {
        this.callback = callback;
        this.search = search;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onSuccess(search.matchEntity);
                callback.onListSuccess(search.matchList, false);
                return;
            default:
                callback.onSuccess(search.matchEntity);
                callback.onListSuccess(search.matchList, false);
        }
    }
}
