/*
 * Wraps a caller's ResultCallback and turns a raw JSON search response into a flat list of item
 * names, using the item and text rules of the RuleParser's source. Names are passed on through
 * onListSuccess with no further-page flag, and errors go to the wrapped callback's onError.
 */
package app.parse;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bralevio.v2.model.SearchFieldEntity;

import java.util.ArrayList;

import callback.ResultCallback;
import logging.Logger;

public class JsonSearchCallback extends ResultCallback {

  public final ResultCallback callback;
  public final RuleParser parser;

  public JsonSearchCallback(RuleParser parser, Context context, Class clazz,
                     SearchFieldEntity searchField, ResultCallback callback) {
    super(context, clazz);
    this.parser = parser;
    this.callback = callback;
  }

  @Override
  public void onError(int errorCode, String message) {
    // Every error reaches the wrapped callback with a fixed code and message; the incoming
    // errorCode and message are dropped.
    callback.onError(333, "");
  }

  @Override
  public void onResponse(String result, int id) {
    ArrayList<String> matchList = new ArrayList<>();
    if ("jsoup".equals(parser.source.parse)) {
      // 忽略Jsoup解析的列表
    } else if ("json".equals(parser.source.parse)) {
      // JSON格式解析列表
      try {
        String item = parser.source.searchFind.item;
        JsonArray elements;
        // An item rule of "*" means the response root is itself the array; any other rule locates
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
          matchList = null;
        } else {
          for (JsonElement element : elements) {
            String name = parser.getJsonString(element.getAsJsonObject(), parser.source.searchFind.text);
            matchList.add(name);
          }
        }
      } catch (Exception e) {}
    }
    // Runs on every path: an empty list for jsoup or unknown parse modes, null when no array was
    // found, and whatever names were collected before any exception.
    callback.onListSuccess(matchList, false);
  }
}
