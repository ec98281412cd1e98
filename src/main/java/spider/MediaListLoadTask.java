/*
 * Fetches one page of a filtered media list from a spider module. run looks up the module's list
 * method, which takes six Strings and a primitive int. It passes the source key, type, classify,
 * area, year, sort and page number, in that order. A non-empty JSON reply is parsed into a
 * MediaListUnion and posted to the instance's handler as a MediaListTask with mode 1. An empty
 * reply or an exception is logged as list=> and ends in FailureResults.post with code 6 on the
 * same handler.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaListUnion;
import callback.ResultCallback;

import java.lang.reflect.Method;

public final class MediaListLoadTask implements Runnable {
    public final SpiderInstance spider;
    public final String sourceKey;
    public final String type;
    public final String classify;
    public final String area;
    public final String year;
    public final String sort;
    public final int pageNumber;
    public final ResultCallback callback;

    public MediaListLoadTask(SpiderInstance spiderInstance, String sourceKey, String type, String classify, String area, String year, String sort, int pageNumber, ResultCallback callback) {
        this.spider = spiderInstance;
        this.sourceKey = sourceKey;
        this.type = type;
        this.classify = classify;
        this.area = area;
        this.year = year;
        this.sort = sort;
        this.pageNumber = pageNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // The parameter types must match the module's signature exactly, int and not Integer
            // for the page; a mismatch throws NoSuchMethodException and takes the failure path.
            Method method = spider.moduleClass.getMethod("list", String.class, String.class, String.class, String.class,
                    String.class, String.class, int.class);
            method.setAccessible(true);
            String json = (String) method.invoke(spider.instance, sourceKey, type, classify, area, year,
                    sort, pageNumber);
            if (!TextUtils.isEmpty(json)) {
                MediaListUnion union = new Gson().fromJson(json, MediaListUnion.class);
                spider.handler.post(new MediaListTask(callback, union, 1));
                return;
            }
        } catch (Exception e) {
            spider.logError("list=> ", e);
        }
        // Reached after an exception or an empty reply.
        com.google.android.exoplayer2.source.FailureResults.post(callback, 6, spider.handler);
    }
}
