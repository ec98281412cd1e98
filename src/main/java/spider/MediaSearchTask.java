/*
 * Runs a keyword search through a spider module. The module's search(int, String) gets the page
 * first and the keyword second. A non-empty JSON reply becomes a MediaListUnion, posted as a
 * MediaListTask with mode 2. An empty reply or an exception is logged as mediaSearch=> and posts
 * failure code 14 through FailureResults instead.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaListUnion;
import callback.ResultCallback;

import java.lang.reflect.Method;

public final class MediaSearchTask implements Runnable {
    public final SpiderInstance spider;
    public final int page;
    public final String keyword;
    public final ResultCallback callback;

    public MediaSearchTask(SpiderInstance spiderInstance, int page, String keyword, ResultCallback callback) {
        this.spider = spiderInstance;
        this.page = page;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Method method = spider.moduleClass.getMethod("search", int.class, String.class);
            method.setAccessible(true);
            String json = (String) method.invoke(spider.instance, page, keyword);
            if (!TextUtils.isEmpty(json)) {
                MediaListUnion union = new Gson().fromJson(json, MediaListUnion.class);
                // Same task type as the list loader posts; only the mode value differs, 2 here
                // against 1 there.
                spider.handler.post(new MediaListTask(callback, union, 2));
                return;
            }
        } catch (Exception e) {
            spider.logError("mediaSearch=> ", e);
        }
        com.google.android.exoplayer2.source.FailureResults.post(callback, 14, spider.handler);
    }
}
