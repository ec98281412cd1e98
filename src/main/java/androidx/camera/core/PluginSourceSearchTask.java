/*
 * Runs one plug-in source search for field.key and posts the outcome back through the owner's
 * handler as a SourceSearchTask. A module owner is queried by reflection and its JSON parsed with
 * Gson; a CatVod site owner is queried through its spider and the JSON converted by SpiderProxy.
 * Each path posts, with an empty union on blank output or failure, and tags the result 0 for
 * module and 1 for CatVod.
 */
package androidx.camera.core;

import android.text.TextUtils;

import com.bralevio.v2.model.SearchFieldEntity;
import com.bralevio.v2.model.SourceSearchUnion;
import com.google.gson.Gson;

import java.lang.reflect.Method;

import callback.ResultCallback;
import spider.SourceSearchTask;
import spider.SpiderInstance;
import spider.SpiderProxy;
import spider.SpiderSite;

// Runnables that search one plug-in source for the title of the detail screen, either
// through the module's "sourceSearch" or through the CatVod spider's searchContent.
public final class PluginSourceSearchTask implements Runnable {

    /**
     * Either a SpiderInstance or a SpiderSite; run() tests which with instanceof and treats
     * anything that is not a SpiderInstance as a SpiderSite.
     */
    public final Object owner;
    public final SearchFieldEntity field;
    public final ResultCallback callback;

    public PluginSourceSearchTask(SpiderInstance spider, SearchFieldEntity field, ResultCallback callback) {
        this.owner = spider;
        this.field = field;
        this.callback = callback;
    }

    public PluginSourceSearchTask(SpiderSite site, SearchFieldEntity field, ResultCallback callback) {
        this.owner = site;
        this.field = field;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner instanceof SpiderInstance) {
            SpiderInstance spider = (SpiderInstance) owner;
            SourceSearchUnion union = new SourceSearchUnion();
            try {
                Method method = spider.moduleClass.getMethod("sourceSearch", String.class);
                method.setAccessible(true);
                String json = (String) method.invoke(spider.instance, field.key);
                // Blank output keeps the empty union made above; a throw anywhere in the lookup,
                // call or parse is logged and also leaves it empty.
                if (!TextUtils.isEmpty(json)) {
                    union = new Gson().fromJson(json, SourceSearchUnion.class);
                }
            } catch (Exception e) {
                spider.logError("sourceSearch=> ", e);
            }
            spider.handler.post(new SourceSearchTask(callback, union, 0));
            return;
        }
        SpiderSite site = (SpiderSite) owner;
        SourceSearchUnion union = new SourceSearchUnion();
        try {
            String json = site.spider.searchContent(field.key, false);
            if (!TextUtils.isEmpty(json)) {
                union = SpiderProxy.searchSources(site.key, json, field.key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        site.handler.post(new SourceSearchTask(callback, union, 1));
    }
}
