/*
 * Runs one reflective call on a loaded spider module and hands the parsed result back through the
 * instance's handler. The index picks the call. With 0 the module's details(String) is called with
 * sid and the reply is parsed into a MediaDetailEntity. Any other value calls play(String) and
 * parses a MediaPlayEntity. A non-empty JSON reply is posted as a result task together with the
 * callback. An empty reply or an exception is logged through the instance and becomes a ResultTask
 * with a fixed code (3 for details, 8 for play), so one task is posted whether the call works or
 * not.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaPlayEntity;
import callback.ResultCallback;

import java.lang.reflect.Method;

public final class MediaDetailPlayTask implements Runnable {
    /**
     * Selects the branch in run: 0 asks for details, and any other value, negatives included, asks
     * for play.
     */
    public final int index;
    public final SpiderInstance spider;
    /**
     * Passed unchanged as the only argument to the module method.
     */
    public final String sid;
    public final ResultCallback callback;

    public MediaDetailPlayTask(SpiderInstance spiderInstance, String sid, ResultCallback callback, int index) {
        this.index = index;
        spider = spiderInstance;
        this.sid = sid;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                try {
                    Method method = spider.moduleClass.getMethod("details", String.class);
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance, sid);
                    // A null or empty reply counts as failure and falls through to the ResultTask
                    // post below, the same as an exception.
                    if (!TextUtils.isEmpty(json)) {
                        MediaDetailEntity entity = new Gson().fromJson(json, MediaDetailEntity.class);
                        // The handler was created with the SpiderInstance, so the posted task runs
                        // on that thread's looper and not on the thread running this task; the
                        // return skips the failure post.
                        spider.handler.post(new MediaDetailTask(callback, entity, 1));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("mediaDetails=> ", e);
                }
                // Reached after an exception or an empty reply.
                spider.handler.post(new ResultTask(callback, 3));
                return;
            }
            default: {
                try {
                    Method method = spider.moduleClass.getMethod("play", String.class);
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance, sid);
                    if (!TextUtils.isEmpty(json)) {
                        MediaPlayEntity entity = new Gson().fromJson(json, MediaPlayEntity.class);
                        spider.handler.post(new MediaPlayTask(callback, entity, 1));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("play=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 8));
            }
        }
    }
}
