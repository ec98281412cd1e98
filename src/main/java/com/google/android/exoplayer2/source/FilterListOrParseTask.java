/*
 * Runs one of two background jobs, picked by the constructor used: a spider's filterList call, or
 * a walk over parse services. Both constructors put their inputs in owner, first and second, and
 * run tells the jobs apart by whether owner is a SpiderInstance. Either way the callback gets one
 * onSuccess, posted to a handler, carrying null when nothing was found.
 */
package com.google.android.exoplayer2.source;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.model.MediaPlayEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.util.List;

import callback.ResultCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import spider.SpiderInstance;

// Runnables for a spider source's "filterList" for the home filters, or resolving a
// play URL through the parse services (the first one answering a JSON "url" wins).
public final class FilterListOrParseTask implements Runnable {

    /**
     * Holds the SpiderInstance or the loader string, and its type alone picks the branch in run.
     */
    public final Object owner;
    /**
     * The filter type for a spider, or the list of parse-service prefixes.
     */
    public final Object first;
    /**
     * The filter text for a spider, or the play address appended to each prefix.
     */
    public final String second;
    public final ResultCallback callback;

    public FilterListOrParseTask(SpiderInstance spider, String type, String filter, ResultCallback callback) {
        this.owner = spider;
        this.first = type;
        this.second = filter;
        this.callback = callback;
    }

    public FilterListOrParseTask(String loader, List<String> parseUrls, String url, ResultCallback callback) {
        this.owner = loader;
        this.first = parseUrls;
        this.second = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner instanceof SpiderInstance) {
            SpiderInstance spider = (SpiderInstance) owner;
            MediaFilterEntity entity = null;
            try {
                // getMethod finds only public methods, so a plug-in without a public
                // filterList(String, String) throws here and ends with a null entity.
                Method method = spider.moduleClass.getMethod("filterList", String.class, String.class);
                method.setAccessible(true);
                String json = (String) method.invoke(spider.instance, first, second);
                // A null or empty answer leaves entity null and never reaches Gson.
                if (!TextUtils.isEmpty(json)) {
                    entity = new Gson().fromJson(json, MediaFilterEntity.class);
                }
            } catch (Exception e) {
                spider.logError("filterList=> ", e);
            }
            MediaFilterEntity result = entity;
            // Posted on the spider's own handler, not the main looper.
            spider.handler.post(() -> callback.onSuccess(result));
            return;
        }
        MediaPlayEntity play = null;
        // execute blocks, so this branch must run off the main thread, because Android refuses
        // network calls there.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        for (String parseUrl : (List<String>) first) {
            // Prefixes are tried in list order. If the first answers a JSON array and the second
            // an object with a non-empty url, the second's url wins and later prefixes are never
            // called.
            try (Response response = client.newCall(new Request.Builder().url(parseUrl + second).build()).execute()) {
                JsonElement element = JsonParser.parseString(response.body().string());
                if (!element.isJsonObject()) continue;
                JsonObject json = element.getAsJsonObject();
                if (json.has("url") && !TextUtils.isEmpty(json.get("url").getAsString())) {
                    play = new MediaPlayEntity();
                    play.url = json.get("url").getAsString();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null when the list is empty or no prefix answered with a url.
        MediaPlayEntity result = play;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
