/*
 * Dispatches one no-argument call on a spider module by index and routes its JSON reply back
 * through the instance's handler. Index 0 calls teleplay, 1 movie and 3 fun, and any other index
 * falls to cartoon. Each of these is parsed into a MediaSeriesEntity and posted as a SeriesTask
 * with its own mode: 3, 1, 2 and 0. Index 2 calls trdLogin and posts a LoginOrChipFocusTask
 * holding a TrdLoginEntity. Indexes 4 and 5 call filter and banner, parse typed lists through the
 * two TypeToken subclasses and post a ListTask with mode 0 or 1. In each branch an empty reply is
 * handled like an exception: it is logged and a ResultTask is posted with a code of that branch's
 * own.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaSeriesEntity;
import com.bralevio.v2.model.TrdLoginEntity;
import callback.ResultCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public final class ModuleCallTask implements Runnable {
    /**
     * Branch selector for run; values outside 0 to 5, negatives too, run the cartoon call.
     */
    public final int index;
    public final SpiderInstance spider;
    public final ResultCallback callback;

    public ModuleCallTask(SpiderInstance spiderInstance, ResultCallback callback, int index) {
        this.index = index;
        spider = spiderInstance;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                try {
                    // getMethod with no parameter types matches only a public no-argument
                    // teleplay; overloads that take arguments are not picked.
                    Method method = spider.moduleClass.getMethod("teleplay");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        MediaSeriesEntity entity = new Gson().fromJson(json, MediaSeriesEntity.class);
                        // The four series branches differ only in this mode value (3 teleplay, 1
                        // movie, 2 fun, 0 cartoon), so it is what separates them once they reach
                        // SeriesTask.
                        spider.handler.post(new SeriesTask(callback, entity, 3));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("moduleTeleplay=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 13));
                return;
            }
            case 1: {
                try {
                    Method method = spider.moduleClass.getMethod("movie");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        MediaSeriesEntity entity = new Gson().fromJson(json, MediaSeriesEntity.class);
                        spider.handler.post(new SeriesTask(callback, entity, 1));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("moduleMovie=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 5));
                return;
            }
            case 2: {
                try {
                    Method method = spider.moduleClass.getMethod("trdLogin");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        TrdLoginEntity entity = new Gson().fromJson(json, TrdLoginEntity.class);
                        // Login replies go to their own task type, which takes no mode value.
                        spider.handler.post(new androidx.camera.core.impl.LoginOrChipFocusTask(callback, entity));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("trdLogin=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 9));
                return;
            }
            case 3: {
                try {
                    Method method = spider.moduleClass.getMethod("fun");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        MediaSeriesEntity entity = new Gson().fromJson(json, MediaSeriesEntity.class);
                        spider.handler.post(new SeriesTask(callback, entity, 2));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("moduleFun=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 12));
                return;
            }
            case 4: {
                try {
                    Method method = spider.moduleClass.getMethod("filter");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        // A TypeToken subclass keeps the element type; with plain List.class Gson
                        // would fill the list with generic maps instead of SeriesItemEntity
                        // objects.
                        Type type = new SeriesItemListType(spider).getType();
                        List list = new Gson().fromJson(json, type);
                        // The raw list goes straight to ListTask; mode 0 marks filter data,
                        // against 1 for banners.
                        spider.handler.post(new ListTask(callback, list, 0));
                        return;
                    }
                } catch (Exception e) {
                    // Failures of the filter call are logged under the label moduleAlmost.
                    spider.logError("moduleAlmost=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 7));
                return;
            }
            case 5: {
                try {
                    Method method = spider.moduleClass.getMethod("banner");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        // Banner entries are MediaItemEntity objects, not series items, so the
                        // other token is used.
                        Type type = new MediaItemListType(spider).getType();
                        List list = new Gson().fromJson(json, type);
                        spider.handler.post(new ListTask(callback, list, 1));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("banner=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 10));
                return;
            }
            // Reached for index 6 and for any index the cases above do not list.
            default: {
                try {
                    Method method = spider.moduleClass.getMethod("cartoon");
                    method.setAccessible(true);
                    String json = (String) method.invoke(spider.instance);
                    if (!TextUtils.isEmpty(json)) {
                        MediaSeriesEntity entity = new Gson().fromJson(json, MediaSeriesEntity.class);
                        spider.handler.post(new SeriesTask(callback, entity, 0));
                        return;
                    }
                } catch (Exception e) {
                    spider.logError("moduleCartoon=> ", e);
                }
                spider.handler.post(new ResultTask(callback, 4));
            }
        }
    }
}
