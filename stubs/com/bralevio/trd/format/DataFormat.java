package com.bralevio.trd.format;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the plug-in module's converter from CatVod answers (vod_* fields) to the app's
 * JSON (media lists, details, source matches), for the source whose definition it is given.
 */
public class DataFormat {

    private String source = "";
    private String sourceName = "";

    public DataFormat(String sourceDefine) {
        if (sourceDefine != null && sourceDefine.startsWith("{")) {
            JsonObject define = JsonParser.parseString(sourceDefine).getAsJsonObject();
            source = text(define, "source");
            sourceName = text(define, "name");
        }
    }

    // A pathFix rule "…{path}…" puts the item's path into a template; other rules keep the path.
    public String pathFix(String rule, String path, boolean trd) {
        return rule != null && rule.contains("{path}") ? rule.replace("{path}", path) : path;
    }

    public String mediaSearch(String catvod) {
        JsonArray list = new JsonArray();
        for (JsonElement element : vods(catvod)) {
            JsonObject vod = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", text(vod, "vod_name"));
            item.addProperty("url", text(vod, "vod_id"));
            item.addProperty("image", text(vod, "vod_pic"));
            item.addProperty("state", text(vod, "vod_remarks"));
            item.addProperty("source", source);
            list.add(item);
        }
        JsonObject union = new JsonObject();
        union.add("list", list);
        union.addProperty("hasMore", false);
        return union.toString();
    }

    public String sourceSearch(String catvod, String key) {
        JsonObject union = new JsonObject();
        JsonArray matches = new JsonArray();
        for (JsonElement element : vods(catvod)) {
            JsonObject vod = element.getAsJsonObject();
            if (!text(vod, "vod_name").equals(key)) {
                continue;
            }
            JsonObject match = new JsonObject();
            match.addProperty("source", source);
            match.addProperty("sourceName", sourceName);
            match.addProperty("name", text(vod, "vod_name"));
            match.addProperty("url", text(vod, "vod_id"));
            match.addProperty("image", text(vod, "vod_pic"));
            if (!union.has("matchEntity")) {
                union.add("matchEntity", match);
            }
            matches.add(match);
        }
        union.add("matchList", matches);
        return union.toString();
    }

    public String details(String catvod) {
        JsonArray vods = vods(catvod);
        if (vods.size() == 0) {
            return "";
        }
        JsonObject vod = vods.get(0).getAsJsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("name", text(vod, "vod_name"));
        detail.addProperty("type", text(vod, "type_name"));
        detail.addProperty("year", text(vod, "vod_year"));
        detail.addProperty("area", text(vod, "vod_area"));
        detail.addProperty("state", text(vod, "vod_remarks"));
        detail.addProperty("actor", text(vod, "vod_actor"));
        detail.addProperty("direct", text(vod, "vod_director"));
        detail.addProperty("desc", text(vod, "vod_content"));
        detail.addProperty("source", source);
        // vod_play_from "a$$$b" names the lines; vod_play_url "ep$url#ep$url$$$…" lists each line.
        String[] froms = text(vod, "vod_play_from").split("\\$\\$\\$");
        String[] urls = text(vod, "vod_play_url").split("\\$\\$\\$");
        JsonArray lines = new JsonArray();
        for (int i = 0; i < urls.length; i++) {
            JsonArray items = new JsonArray();
            for (String episode : urls[i].split("#")) {
                int split = episode.indexOf('$');
                if (split < 0) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("text", episode.substring(0, split));
                item.addProperty("url", episode.substring(split + 1));
                item.addProperty("source", source);
                items.add(item);
            }
            JsonObject line = new JsonObject();
            line.addProperty("text", i < froms.length ? froms[i] : "");
            line.add("list", items);
            lines.add(line);
        }
        detail.add("playList", lines);
        detail.add("play", lines.size() > 0 ? lines.get(0).getAsJsonObject().get("list") : new JsonArray());
        return detail.toString();
    }

    private static JsonArray vods(String catvod) {
        JsonObject answer = JsonParser.parseString(catvod).getAsJsonObject();
        return answer.has("list") ? answer.getAsJsonArray("list") : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
