/*
 * Runs on a worker thread, asks the site's spider for JSON and turns the reply into a model
 * object. It posts a task carrying that object to the site's handler, so the callback runs on that
 * handler's thread. An empty reply or any exception is logged, and a ResultTask is posted so the
 * callback still receives a null result.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaListUnion;
import com.bralevio.v2.model.MediaPlayEntity;

import callback.ResultCallback;
import logging.Logger;

import java.util.ArrayList;

// Runs a spider request off the main thread: 0 = play, 1 = details, otherwise search.
public final class SpiderCallTask implements Runnable {

    public final String key;
    public final ResultCallback callback;
    public final SpiderSite site;
    public final int mode;

    public SpiderCallTask(SpiderSite site, String key, ResultCallback callback, int mode) {
        this.site = site;
        this.key = key;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                try {
                    // key is passed as the play identifier, and the JSON reply is mapped onto
                    // MediaPlayEntity by Gson.
                    String json = site.spider.playerContent("", key, new ArrayList<>());
                    if (!TextUtils.isEmpty(json)) {
                        MediaPlayEntity play = new Gson().fromJson(json, MediaPlayEntity.class);
                        // The return skips the fallback below, so the callback receives exactly
                        // one delivery.
                        site.handler.post(new MediaPlayTask(callback, play, 0));
                        return;
                    }
                } catch (Exception e) {
                    Logger.log("CatSpider", "play=> " + e.getMessage());
                    e.printStackTrace();
                }

                // Reached after an empty reply or an exception; mode 1 makes ResultTask call
                // onSuccess with null.
                site.handler.post(new ResultTask(callback, 1));
                return;

            case 1:
                try {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(key);
                    // detailContent takes a list of ids, so the single key is wrapped in a
                    // one-item list.
                    String json = site.spider.detailContent(ids);
                    if (!TextUtils.isEmpty(json)) {
                        MediaDetailEntity detail = SpiderProxy.getDetails(site.key, json);
                        site.handler.post(new MediaDetailTask(callback, detail, 0));
                        return;
                    }
                } catch (Exception e) {
                    Logger.log("CatSpider", "mediaDetails=> " + e.getMessage());
                    e.printStackTrace();
                }

                // ResultTask has no case 0, so this falls to its default and calls onSuccess with
                // null.
                site.handler.post(new ResultTask(callback, 0));
                return;

            default:
                try {
                    String json = site.spider.searchContent(key, false);
                    if (!TextUtils.isEmpty(json)) {
                        MediaListUnion union = SpiderProxy.searchMedia(site.key, json);
                        site.handler.post(new MediaListTask(callback, union, 0));
                        return;
                    }
                } catch (Exception e) {
                    Logger.log("CatSpider", "mediaSearch=> " + e.getMessage());
                    e.printStackTrace();
                }

                // Mode 2 makes ResultTask call onListSuccess with a null list and hasMore false,
                // matching the list shape of a successful search.
                site.handler.post(new ResultTask(callback, 2));
        }
    }
}
