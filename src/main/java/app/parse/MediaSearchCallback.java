/*
 * Wraps a caller's ResultCallback and turns a raw search page into MediaItemEntity objects,
 * reading HTML through Jsoup or JSON through Gson according to the source's parse mode. The
 * RuleParser supplies both the source definition and the helpers that apply its searchFind rules
 * for item, text, url and image. Both onResponse and onError end in a single onListSuccess call on
 * the wrapped callback, along with a flag saying whether another page may exist.
 */
package app.parse;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bralevio.v2.model.MediaItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import callback.ResultCallback;
import logging.Logger;

public class MediaSearchCallback extends ResultCallback {

  public final ResultCallback callback;
  public final RuleParser parser;

  public MediaSearchCallback(RuleParser parser, Context context, Class clazz,
                       ResultCallback callback) {
    super(context, clazz);
    this.parser = parser;
    this.callback = callback;
  }

  @Override
  public void onError(int errorCode, String message) {
    // The base class handles the error first; a null list then goes out so the caller still gets a
    // list result.
    super.onError(errorCode, message);
    callback.onListSuccess(null, false);
  }

  @Override
  public void onResponse(String result, int id) {
    List<MediaItemEntity> mediaList = null;
    if ("jsoup".equals(parser.source.parse)) {
      ArrayList<MediaItemEntity> items = new ArrayList<>();
      try {
        ArrayList<Element> elements = parser.selectElements(Jsoup.parse(result), parser.source.searchFind.item);
        if (elements == null) {
          Logger.log("TTT",
              "\u6e90\u3010" + parser.source.name
              + "\u3011\u89c4\u5219\u51fa\u9519\uff0c\u6ca1\u6709\u83b7\u53d6\u5230\u53ef\u7528\u5217\u8868\uff01");
        } else {
          for (Element element : elements) {
            String name = parser.getText(element, parser.source.searchFind.text);
            String url = parser.getUrl(element, parser.source.searchFind.url);
            String image = parser.getImageUrl(element, parser.source.searchFind.image);
            MediaItemEntity media = new MediaItemEntity();
            media.name = name;
            media.image = image;
            media.url = url;
            media.source = parser.source.source;
            items.add(media);
          }
          mediaList = items;
        }
      } catch (Exception e) {
        // A failure partway through parsing still delivers the entries built before it.
        mediaList = items;
      }
    } else if ("json".equals(parser.source.parse)) {
      ArrayList<MediaItemEntity> items = new ArrayList<>();
      try {
        String item = parser.source.searchFind.item;
        JsonArray elements;
        // An item rule of "*" treats the response root as the array itself; any other rule locates
        // the array inside the root object.
        if (item.equals("*")) {
          elements = new JsonParser().parse(result).getAsJsonArray();
        } else {
          elements = parser.getJsonArray(new JsonParser().parse(result).getAsJsonObject(), item);
        }
        if (elements == null) {
          Logger.log("TTT",
              "\u6e90\u3010" + parser.source.name
              + "\u3011\u89c4\u5219\u51fa\u9519\uff0c\u6ca1\u6709\u83b7\u53d6\u5230\u53ef\u7528\u5217\u8868\uff01");
        } else {
          for (JsonElement element : elements) {
            String name = parser.getJsonString(element.getAsJsonObject(), parser.source.searchFind.text);
            String url = parser.getJsonString(element.getAsJsonObject(), parser.source.searchFind.url);
            String image = parser.getJsonUrl(element.getAsJsonObject(), parser.source.searchFind.image);
            MediaItemEntity media = new MediaItemEntity();
            media.name = name;
            media.image = image;
            media.url = url;
            media.source = parser.source.source;
            items.add(media);
          }
          mediaList = items;
        }
      } catch (Exception e) {
        mediaList = items;
      }
    }
    // hasMore is true only when this page filled the configured page size. For example, pageCount
    // 20 with 20 items gives true and 12 items gives false. A null list, from a missing array or
    // an unknown parse mode, also gives false.
    boolean hasMore = mediaList != null && mediaList.size() >= parser.source.search.pageCount;
    callback.onListSuccess(mediaList, hasMore);
  }
}
