package com.github.catvod.spider;

import android.content.Context;

import com.github.catvod.crawler.Spider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for a CatVod spider ("csp_Demo") of the demo video site: it reads the site's JSON API
 * (base address given as the spider's extend text) and answers in CatVod's vod_* format.
 */
public class Demo extends Spider {

    private static final Pattern PLAY_URL = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"");
    private final OkHttpClient client = new OkHttpClient();
    private String site = "";

    @Override
    public void init(Context context, String extend) {
        site = extend == null ? "" : extend;
    }

    @Override
    public String searchContent(String key, boolean quick) throws Exception {
        JsonObject data = JsonParser.parseString(get(site + "/site/api/search?wd=" + URLEncoder.encode(key, "UTF-8")))
                .getAsJsonObject().getAsJsonObject("data");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("list")) {
            JsonObject video = element.getAsJsonObject();
            JsonObject vod = new JsonObject();
            vod.add("vod_id", video.get("id"));
            vod.add("vod_name", video.get("name"));
            vod.addProperty("vod_pic", site + video.get("pic").getAsString());
            vod.add("vod_remarks", video.get("note"));
            list.add(vod);
        }
        return result(list);
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        JsonObject video = JsonParser.parseString(get(site + "/site/api/detail?id=" + URLEncoder.encode(ids.get(0), "UTF-8")))
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject vod = new JsonObject();
        vod.add("vod_id", video.get("id"));
        vod.add("vod_name", video.get("name"));
        vod.addProperty("vod_pic", site + video.get("pic").getAsString());
        vod.add("type_name", video.get("type"));
        vod.add("vod_year", video.get("year"));
        vod.add("vod_area", video.get("area"));
        vod.add("vod_remarks", video.get("note"));
        vod.add("vod_actor", video.get("actor"));
        vod.add("vod_director", video.get("director"));
        vod.add("vod_content", video.get("desc"));
        StringBuilder urls = new StringBuilder();
        for (JsonElement element : video.getAsJsonArray("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            if (urls.length() > 0) {
                urls.append('#');
            }
            urls.append(episode.get("name").getAsString()).append('$').append(episode.get("url").getAsString());
        }
        vod.addProperty("vod_play_from", "demo");
        vod.addProperty("vod_play_url", urls.toString());
        JsonArray list = new JsonArray();
        list.add(vod);
        return result(list);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        Matcher matcher = PLAY_URL.matcher(get(id.startsWith("http") ? id : site + id));
        JsonObject play = new JsonObject();
        play.addProperty("parse", 0);
        play.addProperty("url", matcher.find() ? matcher.group(1) : "");
        return play.toString();
    }

    private String get(String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static String result(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result.toString();
    }
}
