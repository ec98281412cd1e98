// Stand-in for the app's backend server (HttpClient.baseUrl / "projectHost"): a loopback JDK HttpServer that
// answers every path the app calls, computed from the data files in stubs/backend/data and the request's
// parameters. Answers use the envelope ResultCallback reads: {"code":200,"msg":"","data":...,"hasMore":bool}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** Page size of /itv/video/list. */
    public static final int PAGE_SIZE = 4;
    private static final String[] MODULES = {"movie", "1", "teleplay", "2", "fun", "3", "cartoon", "4"};
    /** A 1x1 PNG, the QR image of the ad stand-in. */
    private static final String PNG_1X1 = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private final HttpServer server;
    private final File dataDir;
    private final Gson gson = new Gson();
    /** orderSn -> paid. Orders are only marked paid through {@link #markPaid(String)}. */
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    /** Ad scenes watched. A scene is only marked watched through {@link #markAdWatched(String)}. */
    private final Set<String> watchedAds = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> createdSites = new ArrayList<>();
    private final AtomicInteger orderCounter = new AtomicInteger(1000);
    /** Request paths in arrival order, for tests. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with a free port, serving the data files in stubs/backend/data. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(findDataDir(), port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The only way an order becomes paid: a test's own call. */
    public void markPaid(String orderSn) {
        orders.put(orderSn, true);
    }

    /** The only way an ad scene becomes watched: a test's own call. */
    public void markAdWatched(String scene) {
        watchedAds.add(scene);
    }

    /** How many requests have arrived for the path. */
    public int requestsTo(String path) {
        synchronized (requests) {
            return (int) requests.stream().filter(path::equals).count();
        }
    }

    public List<Map<String, String>> createdSites() {
        return createdSites;
    }

    private static File findDataDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/backend/data");
            if (candidate.isDirectory()) return candidate;
            dir = dir.getParentFile();
        }
        return new File("stubs/backend/data");
    }

    // ---- plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Map<String, String> params = params(exchange);
            route(exchange, path, params);
        } catch (Exception e) {
            send(exchange, 500, "application/json", envelope(500, String.valueOf(e.getMessage()), null, false));
        } finally {
            exchange.close();
        }
    }

    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            } else {
                parseForm(text, params);
            }
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private String envelope(int code, String msg, JsonElement data, boolean hasMore) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("hasMore", hasMore);
        return o.toString();
    }

    private void ok(HttpExchange exchange, JsonElement data) throws IOException {
        send(exchange, 200, "application/json", envelope(200, "", data, false));
    }

    private void fail(HttpExchange exchange, int code, String msg) throws IOException {
        send(exchange, code, "application/json", envelope(code, msg, null, false));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A data file's text with {host} replaced by this server's address. */
    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8).replace("{host}", baseUrl());
    }

    private JsonElement json(String name) throws IOException {
        return JsonParser.parseString(text(name));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean any(String value) {
        return value == null || value.isEmpty() || "-1".equals(value) || "null".equals(value);
    }

    static String md5(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- media data ----

    /** Media of the data file, each with its path ("url") and image derived from its position. */
    private List<JsonObject> media(String source) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = json("media.json").getAsJsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            m.addProperty("url", "/vod/" + i);
            m.addProperty("image", baseUrl() + "/data/image/" + i + ".png");
            if (source == null || source.equals(str(m, "source"))) list.add(m);
        }
        return list;
    }

    private JsonObject item(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"name", "image", "url", "source", "actor", "score", "state"}) {
            o.addProperty(key, str(m, key));
        }
        return o;
    }

    private JsonArray items(List<JsonObject> media) {
        JsonArray array = new JsonArray();
        for (JsonObject m : media) array.add(item(m));
        return array;
    }

    private JsonObject find(String source, String path) throws IOException {
        for (JsonObject m : media(source)) {
            if (str(m, "url").equals(path)) return m;
        }
        return null;
    }

    private static String moduleType(String module) {
        for (int i = 0; i < MODULES.length; i += 2) {
            if (MODULES[i].equals(module)) return MODULES[i + 1];
        }
        return null;
    }

    // ---- routes ----

    private void route(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        if (SearchSite.route(ex, path, p, baseUrl(), dataDir)) return;
        String source = p.get("source");
        switch (path) {
            case "/check":
                send(ex, 200, "text/plain", "ok");
                return;
            case "/system/config":
                ok(ex, json("system_config.json"));
                return;
            case "/system/site/link": {
                String name = source == null || source.isEmpty() ? "main" : source;
                if (!new File(dataDir, "site_" + name + ".json").isFile()) {
                    fail(ex, 404, "no site config for " + name);
                    return;
                }
                ok(ex, gson.toJsonTree(baseUrl() + "/data/site_" + name + ".json"));
                return;
            }
            case "/itv/video/source/define":
                ok(ex, json("source_define.json"));
                return;
            case "/system/spider/loader":
                ok(ex, spider());
                return;
            case "/system/app/update":
                ok(ex, update(ex.getRequestHeaders().getFirst("version")));
                return;
            case "/system/check":
                ok(ex, json("system_check.json"));
                return;
            case "/api/ad/list":
                // Every ad of the app, whatever type is asked: the splash stores the whole answer as
                // "adImage", and each reader (splash, site banner, exit dialog) picks its own type.
                ok(ex, json("ads.json"));
                return;
            case "/api/ad/state":
            case "/api/ad/qrcode":
            case "/api/ad/scheme": {
                JsonObject state = new JsonObject();
                String scene = p.containsKey("scene") ? p.get("scene") : "ad-" + p.get("type") + "-" + p.get("deviceType");
                state.addProperty("status", watchedAds.contains(scene));
                state.addProperty("scene", scene);
                state.addProperty("scheme", "bralevio://ad?type=" + p.get("type"));
                state.addProperty("webUrl", baseUrl() + "/view/ad");
                state.addProperty("image", PNG_1X1);
                state.addProperty("showTxt", "扫码观看广告");
                ok(ex, state);
                return;
            }
            case "/itv/trd/login": {
                if (any(source)) {
                    fail(ex, 400, "source missing");
                    return;
                }
                JsonObject login = new JsonObject();
                login.addProperty("source", source);
                ok(ex, login);
                return;
            }
            case "/api/site/create": {
                if (any(p.get("name")) || any(p.get("url"))) {
                    fail(ex, 400, "name and url required");
                    return;
                }
                Map<String, String> site = new LinkedHashMap<>();
                site.put("name", p.get("name"));
                site.put("url", p.get("url"));
                site.put("cover", p.get("cover"));
                createdSites.add(site);
                ok(ex, new JsonObject());
                return;
            }
            case "/api/order/wxqrcode": {
                String orderSn = "SN" + orderCounter.incrementAndGet();
                orders.put(orderSn, false);
                JsonObject order = new JsonObject();
                order.addProperty("orderSn", orderSn);
                order.addProperty("payType", "wxpay");
                order.addProperty("codeUrl", "weixin://wxpay/bizpayurl?pr=" + orderSn);
                order.addProperty("nonceStr", orderSn);
                order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                order.addProperty("signType", "MD5");
                ok(ex, order);
                return;
            }
            case "/api/order/info": {
                Boolean paid = orders.get(String.valueOf(p.get("orderSn")));
                if (paid == null) {
                    fail(ex, 404, "no such order");
                    return;
                }
                JsonObject info = new JsonObject();
                info.addProperty("state", paid ? 1 : 0);
                ok(ex, info);
                return;
            }
            case "/itv/video/hotSearch": {
                List<JsonObject> all = media(null);
                all.sort(Comparator.comparing((JsonObject m) -> Double.parseDouble(str(m, "score"))).reversed());
                JsonArray names = new JsonArray();
                for (int i = 0; i < all.size() && i < 8; i++) names.add(str(all.get(i), "name"));
                ok(ex, names);
                return;
            }
            case "/itv/video/search":
                search(ex, p);
                return;
            case "/itv/video/list":
                list(ex, p);
                return;
            case "/itv/video/filterList":
                ok(ex, filterList(source, p.get("filter")));
                return;
            case "/itv/video/banner": {
                List<JsonObject> banner = new ArrayList<>();
                for (JsonObject m : media(source)) if (m.get("banner").getAsBoolean()) banner.add(m);
                ok(ex, items(banner));
                return;
            }
            case "/itv/module/filter": {
                JsonArray series = new JsonArray();
                for (int i = 0; i < MODULES.length; i += 2) {
                    JsonObject s = series(source, MODULES[i + 1], null, MODULES[i]);
                    if (s.getAsJsonArray("list").size() > 0) series.add(s);
                }
                ok(ex, series);
                return;
            }
            case "/itv/video/details":
                details(ex, source, p.get("path"));
                return;
            case "/itv/video/play":
                play(ex, source, p.get("path"));
                return;
            case "/itv/video/parse": {
                // A parse service: turns a play page address into the video the page holds; a page
                // it does not serve (data/page/...) gives an empty address.
                JsonObject parsed = new JsonObject();
                String page = p.getOrDefault("url", "");
                String pages = baseUrl() + "/data/page/";
                parsed.addProperty("url", page.startsWith(pages) && page.endsWith(".html")
                        ? baseUrl() + "/data/video/" + page.substring(pages.length()).replace(".html", ".m3u8") : "");
                send(ex, 200, "application/json", parsed.toString());
                return;
            }
            case "/view/privacy":
            case "/view/terms": {
                // SystemConfig.privacy / terms: a small page titled after the policy its path names.
                String title = path.endsWith("/privacy") ? "隐私权政策" : "用户服务协议";
                send(ex, 200, "text/html", "<html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>本应用的" + title + "。</p></body></html>");
                return;
            }
            case "/view/site/config": {
                StringBuilder page = new StringBuilder("<html><head><title>站点配置</title></head><body><h1>站点配置</h1><ul>");
                for (JsonElement site : json("site_browserMenu.json").getAsJsonObject().getAsJsonArray("sites")) {
                    page.append("<li>").append(str(site.getAsJsonObject(), "name")).append("</li>");
                }
                send(ex, 200, "text/html", page.append("</ul></body></html>").toString());
                return;
            }
            default:
        }
        if (path.startsWith("/itv/module/") && moduleType(path.substring("/itv/module/".length())) != null) {
            module(ex, source, path.substring("/itv/module/".length()));
        } else if (path.startsWith("/data/")) {
            file(ex, path.substring("/data/".length()));
        } else {
            fail(ex, 404, "not found: " + path);
        }
    }

    private JsonObject spider() throws Exception {
        JsonObject conf = json("spider.json").getAsJsonObject();
        JsonObject entity = new JsonObject();
        int version = conf.get("version").getAsInt();
        entity.addProperty("version", version);
        entity.addProperty("config", str(conf, "config"));
        File module = new File(dataDir, "jar/" + str(conf, "module"));
        entity.addProperty("url", module.isFile() ? baseUrl() + "/data/jar/" + module.getName() : "");
        File trd = new File(dataDir, "jar/" + str(conf, "trd"));
        entity.addProperty("trdSpider", trd.isFile() ? baseUrl() + "/data/jar/" + trd.getName() + ";md5;" + md5(trd) : "");
        return entity;
    }

    /** The update offer; updateType 0 when the caller's "version" header is already at the offered version. */
    private JsonObject update(String clientVersion) throws IOException {
        JsonObject offer = json("app_update.json").getAsJsonObject();
        int current = 0;
        try {
            current = Integer.parseInt(String.valueOf(clientVersion));
        } catch (NumberFormatException ignored) {
        }
        if (current >= offer.get("versionCode").getAsInt()) offer.addProperty("updateType", 0);
        return offer;
    }

    private void search(HttpExchange ex, Map<String, String> p) throws IOException {
        String key = p.getOrDefault("key", "").trim();
        int page = Math.max(1, parseInt(p.get("page"), 1));
        List<JsonObject> hits = new ArrayList<>();
        if (!key.isEmpty()) {
            // A source's search ("source" given) finds its own media only; without it, all media.
            for (JsonObject m : media(any(p.get("source")) ? null : p.get("source"))) {
                if (str(m, "name").contains(key) || str(m, "actor").contains(key)) hits.add(m);
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", items(page(hits, page)));
        body.addProperty("total", hits.size());
        send(ex, 200, "application/json", body.toString());
    }

    private void list(HttpExchange ex, Map<String, String> p) throws IOException {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : media(p.get("source"))) {
            if (!any(p.get("type")) && !p.get("type").equals(str(m, "type"))) continue;
            if (!any(p.get("classify")) && !p.get("classify").equals(str(m, "classify"))) continue;
            if (!any(p.get("area")) && !p.get("area").equals(str(m, "area"))) continue;
            if (!any(p.get("year")) && !p.get("year").equals(str(m, "year"))) continue;
            hits.add(m);
        }
        String sort = p.get("soft");
        if ("score".equals(sort)) {
            hits.sort(Comparator.comparing((JsonObject m) -> Double.parseDouble(str(m, "score"))).reversed());
        } else if ("year".equals(sort)) {
            hits.sort(Comparator.comparing((JsonObject m) -> str(m, "year")).reversed());
        }
        int page = Math.max(1, parseInt(p.get("page"), 1));
        boolean hasMore = page * PAGE_SIZE < hits.size();
        send(ex, 200, "application/json", envelope(200, "", items(page(hits, page)), hasMore));
    }

    private static List<JsonObject> page(List<JsonObject> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** The filter rows of one type of a source, from the values its media have. */
    private JsonObject filterList(String source, String type) throws IOException {
        List<JsonObject> media = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject m : media(source)) {
            types.add(str(m, "type"));
            if (any(type) || type.equals(str(m, "type"))) media.add(m);
        }
        JsonObject filter = new JsonObject();
        filter.add("type", new JsonArray());
        for (String t : types) filter.getAsJsonArray("type").add(filterItem(t, t));
        for (String row : new String[]{"classify", "area", "year"}) {
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject m : media) values.add(str(m, row));
            JsonArray array = new JsonArray();
            array.add(filterItem("全部", "-1"));
            for (String v : values) array.add(filterItem(v, v));
            filter.add(row, array);
        }
        JsonArray sort = new JsonArray();
        sort.add(filterItem("默认", "-1"));
        sort.add(filterItem("评分", "score"));
        sort.add(filterItem("年份", "year"));
        filter.add("sort", sort);
        return filter;
    }

    private static JsonObject filterItem(String name, String filter) {
        JsonObject o = new JsonObject();
        o.addProperty("id", filter);
        o.addProperty("name", name);
        o.addProperty("filter", filter);
        return o;
    }

    private JsonObject series(String source, String type, String classify, String title) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject m : media(source)) {
            if (type.equals(str(m, "type")) && (classify == null || classify.equals(str(m, "classify")))) list.add(item(m));
        }
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.add("list", list);
        return s;
    }

    private void module(HttpExchange ex, String source, String module) throws IOException {
        String type = moduleType(module);
        Set<String> classifies = new LinkedHashSet<>();
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject m : media(source)) {
            if (!type.equals(str(m, "type"))) continue;
            classifies.add(str(m, "classify"));
            if (m.get("banner").getAsBoolean()) banner.add(m);
        }
        JsonArray series = new JsonArray();
        for (String c : classifies) series.add(series(source, type, c, c));
        JsonObject entity = new JsonObject();
        entity.add("series", series);
        entity.add("banner", items(banner));
        ok(ex, entity);
    }

    private void details(HttpExchange ex, String source, String path) throws IOException {
        JsonObject m = find(source, path);
        if (m == null) {
            fail(ex, 404, "no media at " + path);
            return;
        }
        JsonObject detail = item(m);
        for (String key : new String[]{"type", "area", "year", "direct", "desc"}) detail.addProperty(key, str(m, key));
        detail.addProperty("key", str(m, "name"));
        JsonArray play = null;
        int episodes = m.get("episodes").getAsInt();
        JsonArray lines = new JsonArray();
        // "lines": N gives N play lines; line L > 1 plays <path>/<episode>/<L>.
        for (int l = 1; l <= (m.has("lines") ? m.get("lines").getAsInt() : 1); l++) {
            JsonArray list = new JsonArray();
            for (int e = 1; e <= episodes; e++) {
                JsonObject ep = new JsonObject();
                ep.addProperty("text", episodes == 1 ? "正片" : "第" + e + "集");
                ep.addProperty("url", path + "/" + e + (l > 1 ? "/" + l : ""));
                ep.addProperty("source", source);
                list.add(ep);
            }
            JsonObject line = new JsonObject();
            line.addProperty("text", "线路" + l);
            line.add("list", list);
            lines.add(line);
            if (play == null) play = list;
        }
        detail.add("playList", lines);
        detail.add("play", play);
        List<JsonObject> like = new ArrayList<>();
        for (JsonObject o : media(source)) {
            if (str(o, "type").equals(str(m, "type")) && !str(o, "url").equals(path)) like.add(o);
        }
        detail.add("like", items(like));
        ok(ex, detail);
    }

    private void play(HttpExchange ex, String source, String path) throws IOException {
        // <media path>/<episode>[/<line>]
        String[] parts = path == null ? new String[0] : path.split("/");
        String mediaPath = parts.length > 3 ? "/" + parts[1] + "/" + parts[2] : "";
        JsonObject m = find(source, mediaPath);
        int episode = parts.length > 3 ? parseInt(parts[3], 0) : 0;
        int line = parts.length > 4 ? parseInt(parts[4], 1) : 1;
        if (m == null || episode < 1 || episode > m.get("episodes").getAsInt()) {
            fail(ex, 404, "nothing to play at " + path);
            return;
        }
        String adScene = "ad-" + str(m, "adType") + "-";
        if (m.has("adType") && watchedAds.stream().noneMatch(scene -> scene.startsWith(adScene))) {
            // "adType": the server's command 900 (the app opens its ad dialog of that type) until an
            // ad scene of that type has been watched.
            send(ex, 200, "application/json", envelope(900, "观看广告后播放", null, false));
            return;
        }
        JsonObject entity = new JsonObject();
        // "brokenLine": a line whose video address answers 404; "playType": "REQUEST" hands out
        // a play page (data/page/...) with the video in a <video> tag, found by the playFind rule;
        // "LOCAL" hands out the same page to be opened and sniffed; "PARSE" hands it out to the
        // main site's parse services (/itv/video/parse).
        boolean broken = m.has("brokenLine") && m.get("brokenLine").getAsInt() == line;
        entity.addProperty("url", baseUrl() + (broken ? "/data/broken" : "/data/video") + path + ".m3u8");
        entity.addProperty("type", "");
        if ("LOCAL".equals(str(m, "playType")) || "PARSE".equals(str(m, "playType"))) {
            // A page the player opens itself and sniffs the video from, or has parsed.
            entity.addProperty("type", str(m, "playType"));
            entity.addProperty("url", baseUrl() + "/data/page" + path + ".html");
        }
        if ("REQUEST".equals(str(m, "playType"))) {
            entity.addProperty("type", "REQUEST");
            entity.addProperty("url", baseUrl() + "/data/page" + path + ".html");
            JsonObject find = new JsonObject();
            find.addProperty("parse", "jsoup");
            find.addProperty("element", "body");
            find.addProperty("url", "video&&attr:src");
            entity.add("playFind", find);
        }
        if (m.has("urls")) {
            // "urls": N gives N addresses of the same episode (the player's line picker).
            JsonArray urls = new JsonArray();
            for (int u = 1; u <= m.get("urls").getAsInt(); u++) {
                urls.add(baseUrl() + "/data/video" + path + (u > 1 ? "-" + u : "") + ".m3u8");
            }
            entity.add("urls", urls);
        }
        entity.addProperty("source", source);
        entity.addProperty("playHeaders", "{\"Referer\":\"" + baseUrl() + "/vod\",\"did\":\"\"}");
        ok(ex, entity);
    }

    /** Files under data/: site JSON, jars, and generated bytes for images and videos. */
    private void file(HttpExchange ex, String name) throws IOException {
        if (name.contains("..")) {
            fail(ex, 400, "bad path");
            return;
        }
        File file = new File(dataDir, name);
        if (name.endsWith(".json") && file.isFile()) {
            send(ex, 200, "application/json", text(name));
        } else if (file.isFile()) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else if (name.startsWith("image/") || name.startsWith("ad/")) {
            send(ex, 200, "image/png", java.util.Base64.getDecoder().decode(PNG_1X1.substring(PNG_1X1.indexOf(',') + 1)));
        } else if (name.startsWith("video/") && name.endsWith(".m3u8")) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < 60; i++) m3u8.append("#EXTINF:10.0,\n").append(i).append(".ts\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.append("#EXT-X-ENDLIST\n").toString());
        } else if (name.startsWith("page/")) {
            String video = baseUrl() + "/data/video/" + name.substring(5).replace(".html", ".m3u8");
            send(ex, 200, "text/html", "<html><body><h1>" + name + "</h1><video src=\"" + video + "\"></video></body></html>");
        } else if (name.startsWith("video/")) {
            send(ex, 200, "video/mp4", ("video " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            fail(ex, 404, "no file " + name);
        }
    }
}
