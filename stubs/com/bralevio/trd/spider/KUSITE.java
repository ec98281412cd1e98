package com.bralevio.trd.spider;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the plug-in module's spider of the source "kusite": it scrapes the demo video site
 * (the backend stand-in's /site pages, at the source's baseUrl) and answers in the app's JSON.
 */
public class KUSITE {

    private static final Pattern PLAY_URL = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"");

    private String baseUrl = "";
    private String source = "kusite";
    private String sourceName = "";

    public void init(Context context, String sourceDefine) {
        JsonObject define = JsonParser.parseString(sourceDefine).getAsJsonObject();
        baseUrl = define.get("baseUrl").getAsString();
        source = define.get("source").getAsString();
        sourceName = define.has("name") ? define.get("name").getAsString() : "";
    }

    public boolean hasMethod(String name) {
        for (Method method : KUSITE.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
                return true;
            }
        }
        return false;
    }

    public String details(String path) throws Exception {
        Document doc = Jsoup.parse(Http.get(absolute(path)));
        JsonObject detail = new JsonObject();
        detail.addProperty("name", doc.select(".info h1").text());
        detail.addProperty("score", doc.select(".info .score").text());
        detail.addProperty("type", doc.select(".info .type").text());
        detail.addProperty("area", doc.select(".info .area").text());
        detail.addProperty("year", doc.select(".info .year").text());
        detail.addProperty("state", doc.select(".info .note").text());
        detail.addProperty("actor", doc.select(".info .actor").text());
        detail.addProperty("direct", doc.select(".info .director").text());
        detail.addProperty("desc", doc.select(".info .desc").text());
        detail.addProperty("source", source);
        JsonArray lines = new JsonArray();
        for (Element block : doc.select(".playlist")) {
            JsonArray items = new JsonArray();
            for (Element link : block.select("li a")) {
                JsonObject item = new JsonObject();
                item.addProperty("text", link.text());
                item.addProperty("url", link.attr("href"));
                item.addProperty("source", source);
                items.add(item);
            }
            JsonObject line = new JsonObject();
            line.addProperty("text", block.select("h4").text());
            line.add("list", items);
            lines.add(line);
        }
        detail.add("playList", lines);
        detail.add("play", lines.size() > 0 ? lines.get(0).getAsJsonObject().get("list") : new JsonArray());
        return detail.toString();
    }

    public String play(String path) throws Exception {
        Matcher matcher = PLAY_URL.matcher(Http.get(absolute(path)));
        JsonObject play = new JsonObject();
        play.addProperty("url", matcher.find() ? matcher.group(1) : "");
        play.addProperty("source", source);
        return play.toString();
    }

    public String list(String sourceKey, String type, String classify, String area, String year, String sort, int page)
            throws Exception {
        return page(baseUrl + "/site/list?type=" + encode(type) + "&area=" + encode(area) + "&year=" + encode(year)
                + "&page=" + page).toString();
    }

    public String search(int page, String keyword) throws Exception {
        return page(baseUrl + "/site/search?wd=" + encode(keyword) + "&page=" + page).toString();
    }

    public String sourceSearch(String key) throws Exception {
        JsonObject union = new JsonObject();
        JsonArray matches = new JsonArray();
        for (com.google.gson.JsonElement element : page(baseUrl + "/site/search?wd=" + encode(key) + "&page=1")
                .getAsJsonArray("list")) {
            JsonObject item = element.getAsJsonObject();
            if (key.equals(item.get("name").getAsString())) {
                JsonObject match = new JsonObject();
                match.addProperty("source", source);
                match.addProperty("sourceName", sourceName);
                match.add("name", item.get("name"));
                match.add("url", item.get("url"));
                match.add("image", item.get("image"));
                if (!union.has("matchEntity")) {
                    union.add("matchEntity", match);
                }
                matches.add(match);
            }
        }
        union.add("matchList", matches);
        return union.toString();
    }

    public String filterList(String type, String filter) throws Exception {
        JsonObject filters = JsonParser.parseString(Http.get(baseUrl + "/site/api/filters")).getAsJsonObject();
        JsonObject entity = new JsonObject();
        for (String key : new String[]{"type", "area", "year"}) {
            JsonArray items = new JsonArray();
            for (com.google.gson.JsonElement value : filters.getAsJsonArray(key)) {
                JsonObject item = new JsonObject();
                item.add("id", value);
                item.add("name", value);
                item.add("filter", value);
                items.add(item);
            }
            entity.add(key, items);
        }
        return entity.toString();
    }

    public String movie() throws Exception {
        return series("movie");
    }

    public String teleplay() throws Exception {
        return series("teleplay");
    }

    public String fun() throws Exception {
        return series("fun");
    }

    public String cartoon() throws Exception {
        return series("cartoon");
    }

    public String filter() throws Exception {
        JsonArray series = new JsonArray();
        for (com.google.gson.JsonElement type : JsonParser.parseString(Http.get(baseUrl + "/site/api/filters"))
                .getAsJsonObject().getAsJsonArray("type")) {
            JsonObject item = new JsonObject();
            item.add("title", type);
            item.add("list", page(baseUrl + "/site/list?type=" + encode(type.getAsString()) + "&page=1").get("list"));
            series.add(item);
        }
        return series.toString();
    }

    public String banner() throws Exception {
        return page(baseUrl + "/site/list?page=1").get("list").toString();
    }

    public void destroy() {
    }

    private String series(String type) throws Exception {
        JsonArray list = page(baseUrl + "/site/list?type=" + type + "&page=1").getAsJsonArray("list");
        JsonObject item = new JsonObject();
        item.addProperty("title", type);
        item.add("list", list);
        JsonArray series = new JsonArray();
        series.add(item);
        JsonObject entity = new JsonObject();
        entity.add("series", series);
        entity.add("banner", list);
        return entity.toString();
    }

    // One list page of the site: {list:[media items], hasMore}.
    private JsonObject page(String url) throws Exception {
        Document doc = Jsoup.parse(Http.get(url));
        JsonArray list = new JsonArray();
        for (Element li : doc.select("ul.list li.item")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", li.select("h3 a").text());
            item.addProperty("url", li.select("h3 a").attr("href"));
            item.addProperty("image", absolute(li.select("img").attr("data-src")));
            item.addProperty("state", li.select(".note").text());
            item.addProperty("actor", li.select(".actor").text());
            item.addProperty("source", source);
            list.add(item);
        }
        JsonObject union = new JsonObject();
        union.add("list", list);
        union.addProperty("hasMore", !doc.select("a.next").isEmpty());
        return union;
    }

    private String absolute(String path) {
        return path.startsWith("http") ? path : baseUrl + path;
    }

    private static String encode(String value) throws Exception {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
