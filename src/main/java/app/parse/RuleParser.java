/*
 * Extracts values for a source's rules from HTML and JSON. The HTML helpers walk a chain in which
 * each selector step narrows the current jsoup selection, starting from the given element or
 * document, and an "attr:" or "text" step reads a value from it. The JSON helpers read a single
 * key or follow a path of nested objects. source supplies baseUrl for completing relative urls and
 * the name shown in error logs. The HTML helpers log failures and return what they had so far, and
 * getJsonArray swallows them and returns null.
 */
package app.parse;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bralevio.v2.model.SourceDefine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import logging.Logger;
import com.bralevio.v2.utils.RegexUtil;

// Rules are "&&"-separated steps: a CSS selector (optionally "selector,index"), "attr:name" or "text".
public class RuleParser {
    /**
     * Error logs and relative-url joins read source fields, so it must be set, through the
     * one-argument constructor, before those paths run.
     */
    public SourceDefine source;
    private final String TAG = "TTT";

    public RuleParser() {
    }

    public RuleParser(SourceDefine source) {
        this.source = source;
    }

    /**
     * Example rule "ul li,2&&a&&attr:href": take the third li under div, then its anchors, then
     * read href. Selector steps after an attr: step keep narrowing but do not change url. On an
     * exception, whatever was read so far is returned after logging.
     */
    public final String getUrl(Element div, String ruleUrl) {
        String url = "";
        try {
            Elements a = null;
            String[] url_rule = ruleUrl.split("&&");
            for (String urlRuleNodeStr : url_rule) {
                if (urlRuleNodeStr.contains("attr:")) {
                    // Elements.attr returns the value from the first element in the selection that
                    // has the attribute, or "" when none does.
                    url = a.attr(urlRuleNodeStr.replace("attr:", ""));
                } else {
                    String[] urlRuleNode = urlRuleNodeStr.split(",");
                    if (urlRuleNode.length > 1) {
                        int index = Integer.parseInt(urlRuleNode[1]);
                        if (a == null) {
                            a = div.select(urlRuleNode[0]).eq(index);
                        } else {
                            a = a.select(urlRuleNode[0]).eq(index);
                        }
                    } else {
                        if (a == null) {
                            a = div.select(urlRuleNodeStr);
                        } else {
                            a = a.select(urlRuleNodeStr);
                        }
                    }
                }
            }
            // Drops everything before the first "http", so "/go?u=http..." becomes "http...".
            // Values without "http", such as relative paths, come back as read.
            if (url.contains("http") && !url.startsWith("http")) {
                url = url.substring(url.indexOf("http"));
            }
        } catch (Exception e) {
            Logger.error(TAG, "源【" + source.name + "】获取Url出错了！！");
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Walks the rule the same way as getUrl, then normalises what it read.
     */
    public final String getImageUrl(Element div, String ruleImage) {
        String url = "";
        try {
            Elements img = null;
            String[] image_rule = ruleImage.split("&&");
            for (String imgRuleNodeStr : image_rule) {
                if (imgRuleNodeStr.contains("attr:")) {
                    url = img.attr(imgRuleNodeStr.replace("attr:", ""));
                } else {
                    String[] imgRuleNode = imgRuleNodeStr.split(",");
                    if (imgRuleNode.length > 1) {
                        int index = Integer.parseInt(imgRuleNode[1]);
                        if (img == null) {
                            img = div.select(imgRuleNode[0]).eq(index);
                        } else {
                            img = img.select(imgRuleNode[0]).eq(index);
                        }
                    } else {
                        if (img == null) {
                            img = div.select(imgRuleNodeStr);
                        } else {
                            img = img.select(imgRuleNodeStr);
                        }
                    }
                }
            }
            // A prefixed url is trimmed and then handed to RegexUtil.extract with a pattern ending
            // at the first .jpg, .png or .webp, tried in that order. A url that already starts
            // with "http" skips both branches and is returned as read.
            if (url.contains("http") && !url.startsWith("http")) {
                url = url.substring(url.indexOf("http"));
                url.toLowerCase();
                if (url.indexOf(".jpg") > -1) {
                    url = RegexUtil.extract(url,"http(.*?).jpg");
                } else if (url.indexOf(".png") > -1) {
                    url = RegexUtil.extract(url,"http(.*?).png");
                } else if (url.indexOf(".webp") > -1) {
                    url = RegexUtil.extract(url,"http(.*?).webp");
                }
            } else if (!url.isEmpty() && !url.contains("http")) {
                if (url.startsWith("/")) {
                    url = source.baseUrl + url;
                } else {
                    url = source.baseUrl + "/" + url;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "源【" + source.name + "】获取Image出错了！！");
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same walk as getUrl, plus a "text" step that reads the joined text of every element in the
     * current selection.
     */
    public final String getText(Element div, String ruleText) {
        if (TextUtils.isEmpty(ruleText)) {
            return "";
        }

        String text = "";
        try {
            Elements span = null;
            String[] text_rule = ruleText.split("&&");
            for (String spanRuleNodeStr : text_rule) {
                if (spanRuleNodeStr.contains("attr:")) {
                    text = span.attr(spanRuleNodeStr.replace("attr:", ""));
                } else if (spanRuleNodeStr.equals("text")) {
                    text = span.text();
                } else {
                    String[] spanRuleNode = spanRuleNodeStr.split(",");
                    if (spanRuleNode.length > 1) {
                        int index = Integer.parseInt(spanRuleNode[1]);
                        if (span == null) {
                            span = div.select(spanRuleNode[0]).eq(index);
                        } else {
                            span = span.select(spanRuleNode[0]).eq(index);
                        }
                    } else {
                        if (span == null) {
                            span = div.select(spanRuleNodeStr);
                        } else {
                            span = span.select(spanRuleNodeStr);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "源【" + source.name + "】获取Text出错了！！");
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(text)) {
            // Runs even after a logged failure and removes all whitespace: "Ep 12 \n HD" becomes
            // "Ep12HD".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            text = m.replaceAll("");
        }

        return text;
    }

    /**
     * Builds an item list. "*" returns every element of the document; otherwise only selector
     * steps are understood. A failing first step or a null rule returns null, which
     * PlayUrlCallback treats as a rule error. A later failing step returns the selection built so
     * far, and a selector that matches nothing gives an empty selection, not null.
     */
    public final Elements selectElements(Document doc, String allRuleStr) {
        Elements elements = null;
        try {
            if (allRuleStr.equals("*")) {
                elements = doc.getAllElements();
            } else {
                String[] allRule = allRuleStr.split("&&");
                int index = 0;
                int length = allRule.length;
                while (index < length) {
                    String allRuleNodeStr = allRule[index];
                    String[] arr = allRuleNodeStr.split(",");
                    if (arr.length > 1) {
                        // eq keeps only the zero-based p-th match and gives an empty selection
                        // when p is out of range.
                        int p = Integer.parseInt(arr[1]);
                        if (elements == null) {
                            elements = doc.select(arr[0]).eq(p);
                        } else {
                            elements = elements.select(arr[0]).eq(p);
                        }
                    } else {
                        if (elements == null) {
                            elements = doc.select(allRuleNodeStr);
                        } else {
                            elements = elements.select(allRuleNodeStr);
                        }
                    }
                    ++index;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "源【" + source.name + "】 Document 获取 Elements出错了！！");
            e.printStackTrace();
        }
        return elements;
    }

    /**
     * Reads one top-level key, not a path. getAsString turns numbers and booleans into their text.
     */
    public final String getJsonString(JsonObject itemO, String f) {
        if (TextUtils.isEmpty(f) || !itemO.has(f)) {
            return "";
        }

        String fString = "";
        // An empty or missing key gives "" above.
        fString = itemO.get(f).getAsString();
        return fString;
    }

    /**
     * Follows an "&&" path through nested objects and returns the first array it meets: for
     * {"data":{"list":[...]}} the path "data&&list" yields that list. Steps after the array are
     * ignored. A missing key, a primitive on the path, or a path that never reaches an array gives
     * null without logging.
     */
    public final JsonArray getJsonArray(JsonObject itemO, String f) {
        JsonElement jele = null;
        JsonObject obj = null;
        JsonArray array = null;
        try {
            String[] urlNodes = f.split("&&");
            for (String urlNodeStr : urlNodes) {
                // obj is null only for the first step; each later step reads from the object that
                // the previous step found.
                if (obj == null) {
                    jele = itemO.get(urlNodeStr);
                    if (jele.isJsonArray()) {
                        array = jele.getAsJsonArray();
                        break;
                    } else {
                        obj = jele.getAsJsonObject();
                    }
                } else {
                    jele = obj.get(urlNodeStr);
                    if (jele.isJsonArray()) {
                        array = jele.getAsJsonArray();
                        break;
                    } else {
                        obj = jele.getAsJsonObject();
                    }
                }
            }
        } catch (Exception e) {
        }

        return array;
    }

    /**
     * Reads one top-level key as a url. A value not starting with "http" is joined to
     * source.baseUrl as in getImageUrl: base "s" and "/v/1" give "s/v/1".
     */
    public final String getJsonUrl(JsonObject json, String ruleUrl) {
        if (TextUtils.isEmpty(ruleUrl) || !json.has(ruleUrl)) {
            return "";
        }

        String url = "";
        url = json.get(ruleUrl).getAsString();
        if (!url.startsWith("http")) {
            if (url.startsWith("/")) {
                url = source.baseUrl + url;
            } else {
                url = source.baseUrl + "/" + url;
            }
        }
        return url;
    }
}
