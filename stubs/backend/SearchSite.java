// Stand-in for the third-party video sites the rule-scraped and plug-in sources read: a small video site
// under /site (HTML list, search, detail and play pages, and a JSON API), computed from media.json, plus the
// detail and play answers of the backend for those sources (webscrape, jsonsite: by site path, a play page
// with the source's script rule, its "playFind" in source_define.json; kusite, catsite: plug-in sources,
// whose play goes through the spider).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchSite {

    /** Results per page of the site's search and list pages. */
    static final int PAGE_SIZE = 2;
    private static final Pattern DETAIL = Pattern.compile("/site/detail/(\\d+)\\.html");
    private static final Pattern PLAY = Pattern.compile("/site/play/(\\d+)-(\\d+)\\.html");

    private final HttpExchange exchange;
    private final String host;
    private final File dataDir;
    private final JsonArray media;

    private SearchSite(HttpExchange exchange, String host, File dataDir) throws IOException {
        this.exchange = exchange;
        this.host = host;
        this.dataDir = dataDir;
        this.media = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "media.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** Answers the request when it belongs to the site or to one of its sources; false otherwise. */
    static boolean route(HttpExchange exchange, String path, Map<String, String> p, String host, File dataDir)
            throws IOException {
        String source = String.valueOf(p.get("source"));
        boolean ours = source.equals("webscrape") || source.equals("jsonsite") || source.equals("kusite")
                || source.equals("catsite");
        if (!path.startsWith("/site/") && !(ours && (path.equals("/itv/video/details") || path.equals("/itv/video/play")))) {
            return false;
        }
        new SearchSite(exchange, host, dataDir).answer(path, p, source);
        return true;
    }

    private void answer(String path, Map<String, String> p, String source) throws IOException {
        int page = Math.max(1, number(p.get("page"), 1));
        Matcher detail = DETAIL.matcher(path);
        Matcher play = PLAY.matcher(path);
        if (path.equals("/site/search")) {
            listPage(matching(p.get("wd"), null, null, null), page, "/site/search?wd=" + encode(p.get("wd")));
        } else if (path.equals("/site/list")) {
            listPage(matching(null, p.get("type"), p.get("area"), p.get("year")), page,
                    "/site/list?type=" + encode(p.get("type")) + "&area=" + encode(p.get("area")) + "&year=" + encode(p.get("year")));
        } else if (detail.matches() && video(detail.group(1)) != null) {
            detailPage(Integer.parseInt(detail.group(1)));
        } else if (play.matches() && video(play.group(1)) != null) {
            send(200, "text/html", "<html><body><div id=\"player\"></div><script>var player_data={\"url\":\""
                    + videoUrl(play.group(1), play.group(2)) + "\"};</script></body></html>");
        } else if (path.equals("/site/api/search")) {
            apiSearch(matching(p.get("wd"), null, null, null), page);
        } else if (path.equals("/site/api/detail") && video(p.get("id")) != null) {
            JsonObject data = new JsonObject();
            data.add("data", apiVideo(Integer.parseInt(p.get("id"))));
            send(200, "application/json", data.toString());
        } else if (path.equals("/site/api/filters")) {
            JsonObject filters = new JsonObject();
            for (String key : new String[]{"type", "area", "year"}) {
                Set<String> values = new LinkedHashSet<>();
                for (JsonElement m : media) values.add(text(m.getAsJsonObject(), key));
                JsonArray array = new JsonArray();
                for (String value : values) array.add(value);
                filters.add(key, array);
            }
            send(200, "application/json", filters.toString());
        } else if (path.equals("/itv/video/details")) {
            sourceDetail(source, p.get("path"));
        } else if (path.equals("/itv/video/play")) {
            sourcePlay(source, String.valueOf(p.get("path")));
        } else {
            send(404, "text/html", "<html><body>404 " + path + "</body></html>");
        }
    }

    // ---- the site ----

    private List<Integer> matching(String word, String type, String area, String year) {
        List<Integer> hits = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            JsonObject m = media.get(i).getAsJsonObject();
            if (word != null && !(text(m, "name").contains(word) || text(m, "actor").contains(word))) continue;
            if (!any(type) && !type.equals(text(m, "type"))) continue;
            if (!any(area) && !area.equals(text(m, "area"))) continue;
            if (!any(year) && !year.equals(text(m, "year"))) continue;
            hits.add(i);
        }
        if (word != null && word.trim().isEmpty()) hits.clear();
        return hits;
    }

    private void listPage(List<Integer> hits, int page, String self) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><ul class=\"list\">");
        for (int i : page(hits, page)) {
            JsonObject m = media.get(i).getAsJsonObject();
            html.append("<li class=\"item\"><a class=\"pic\" href=\"/site/detail/").append(i).append(".html\">")
                    .append("<img data-src=\"/data/image/").append(i).append(".png\"></a><h3><a href=\"/site/detail/")
                    .append(i).append(".html\">").append(text(m, "name")).append("</a></h3><p class=\"actor\">")
                    .append(text(m, "actor")).append("</p><span class=\"note\">").append(text(m, "state"))
                    .append("</span></li>");
        }
        html.append("</ul><div class=\"page\">");
        if (page * PAGE_SIZE < hits.size()) {
            html.append("<a class=\"next\" href=\"").append(self).append("&page=").append(page + 1).append("\">下一页</a>");
        }
        send(200, "text/html", html.append("</div></body></html>").toString());
    }

    private void detailPage(int i) throws IOException {
        JsonObject m = media.get(i).getAsJsonObject();
        StringBuilder html = new StringBuilder("<html><body><div class=\"info\"><img src=\"/data/image/").append(i)
                .append(".png\"><h1>").append(text(m, "name")).append("</h1>");
        for (String[] row : new String[][]{{"type", "type"}, {"area", "area"}, {"year", "year"}, {"actor", "actor"},
                {"director", "direct"}, {"desc", "desc"}, {"score", "score"}, {"note", "state"}}) {
            html.append("<p class=\"").append(row[0]).append("\">").append(text(m, row[1])).append("</p>");
        }
        html.append("</div><div class=\"playlist\"><h4>线路1</h4><ul>");
        for (int e = 1; e <= m.get("episodes").getAsInt(); e++) {
            html.append("<li><a href=\"/site/play/").append(i).append('-').append(e).append(".html\">第").append(e)
                    .append("集</a></li>");
        }
        send(200, "text/html", html.append("</ul></div></body></html>").toString());
    }

    private void apiSearch(List<Integer> hits, int page) throws IOException {
        JsonArray list = new JsonArray();
        for (int i : page(hits, page)) {
            JsonObject m = media.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i));
            item.addProperty("name", text(m, "name"));
            item.addProperty("url", "/site/detail/" + i + ".html");
            item.addProperty("pic", "/data/image/" + i + ".png");
            item.addProperty("note", text(m, "state"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", hits.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        send(200, "application/json", answer.toString());
    }

    private JsonObject apiVideo(int i) {
        JsonObject m = media.get(i).getAsJsonObject();
        JsonObject video = new JsonObject();
        video.addProperty("id", String.valueOf(i));
        video.addProperty("pic", "/data/image/" + i + ".png");
        video.addProperty("note", text(m, "state"));
        video.addProperty("director", text(m, "direct"));
        for (String key : new String[]{"name", "type", "area", "year", "actor", "desc", "score"}) {
            video.addProperty(key, text(m, key));
        }
        JsonArray episodes = new JsonArray();
        for (int e = 1; e <= m.get("episodes").getAsInt(); e++) {
            JsonObject episode = new JsonObject();
            episode.addProperty("name", "第" + e + "集");
            episode.addProperty("url", "/site/play/" + i + "-" + e + ".html");
            episodes.add(episode);
        }
        video.add("episodes", episodes);
        return video;
    }

    // ---- the backend's answers for the site's sources ----

    private void sourceDetail(String source, String path) throws IOException {
        Matcher detail = DETAIL.matcher(String.valueOf(path));
        if (!detail.matches() || video(detail.group(1)) == null) {
            envelope(404, "no media at " + path, null);
            return;
        }
        JsonObject video = apiVideo(Integer.parseInt(detail.group(1)));
        JsonObject entity = new JsonObject();
        entity.addProperty("source", source);
        entity.addProperty("image", host + video.get("pic").getAsString());
        entity.addProperty("state", video.get("note").getAsString());
        entity.addProperty("direct", video.get("director").getAsString());
        for (String key : new String[]{"name", "type", "area", "year", "actor", "desc", "score"}) {
            entity.add(key, video.get(key));
        }
        JsonArray play = new JsonArray();
        for (JsonElement element : video.getAsJsonArray("episodes")) {
            JsonObject item = new JsonObject();
            item.add("text", element.getAsJsonObject().get("name"));
            item.add("url", element.getAsJsonObject().get("url"));
            item.addProperty("source", source);
            play.add(item);
        }
        JsonObject line = new JsonObject();
        line.addProperty("text", "线路1");
        line.add("list", play);
        JsonArray lines = new JsonArray();
        lines.add(line);
        entity.add("playList", lines);
        entity.add("play", play);
        envelope(200, "", entity);
    }

    // Plug-in sources play through their spider (type SPIDER); the site's own pages give the video address.
    private void sourcePlay(String source, String path) throws IOException {
        JsonObject entity = new JsonObject();
        entity.addProperty("source", source);
        if (source.equals("kusite") || source.equals("catsite")) {
            entity.addProperty("type", "SPIDER");
            entity.addProperty("url", path);
        } else {
            Matcher play = PLAY.matcher(path);
            if (!play.matches() || video(play.group(1)) == null) {
                envelope(404, "nothing to play at " + path, null);
                return;
            }
            JsonObject define = define(source);
            if (define != null && define.has("playFind")) {
                // The play page itself, its video found by the source's rule (rhino, webjs) in the app.
                entity.addProperty("type", "REQUEST");
                entity.addProperty("url", host + path);
                entity.add("playFind", define.get("playFind"));
            } else {
                entity.addProperty("type", "");
                entity.addProperty("url", videoUrl(play.group(1), play.group(2)));
            }
        }
        entity.addProperty("playHeaders", "{}");
        envelope(200, "", entity);
    }

    // ---- helpers ----

    /** The source's entry of source_define.json, or null. */
    private JsonObject define(String source) throws IOException {
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(
                new File(dataDir, "source_define.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (source.equals(text(e.getAsJsonObject(), "source"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject video(String index) {
        int i = number(index, -1);
        return i >= 0 && i < media.size() ? media.get(i).getAsJsonObject() : null;
    }

    private String videoUrl(String index, String episode) {
        return host + "/data/video/vod/" + index + "/" + episode + ".mp4";
    }

    private static List<Integer> page(List<Integer> hits, int page) {
        int from = Math.min(hits.size(), (page - 1) * PAGE_SIZE);
        return hits.subList(from, Math.min(hits.size(), from + PAGE_SIZE));
    }

    private void envelope(int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("hasMore", false);
        send(code, "application/json", o.toString());
    }

    private void send(int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean any(String value) {
        return value == null || value.isEmpty() || "-1".equals(value) || "null".equals(value);
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
