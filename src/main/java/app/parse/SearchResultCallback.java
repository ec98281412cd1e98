/*
 * Filters one source's search response down to the entries whose name exactly equals the searched
 * key. onResponse parses HTML with Jsoup or JSON with Gson according to the source's parse mode
 * and builds a SourceSearchEntity for each item. It then bundles the first exact match with all
 * exact matches in a SourceSearchUnion. The wrapped callback gets onSuccess with the first match,
 * which may be null, followed by onListSuccess with the full match list.
 */
package app.parse;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bralevio.v2.model.SearchFieldEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SourceSearchEntity;
import com.bralevio.v2.model.SourceSearchUnion;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import callback.ResultCallback;
import logging.Logger;

public class SearchResultCallback extends ResultCallback {

  public final ResultCallback callback;
  public final SearchFieldEntity searchField;
  public final RuleParser parser;

  public SearchResultCallback(RuleParser parser, Context context, Class clazz,
                       SearchFieldEntity searchField, ResultCallback callback) {
    super(context, clazz);
    this.parser = parser;
    this.searchField = searchField;
    this.callback = callback;
  }


  @Override
  public void onResponse(String result, int id) {
    // Both parse branches share matchEntity; it keeps the first exact match and stays null when
    // there is none.
    SourceSearchUnion union = null;
    SourceSearchEntity matchEntity = null;

    // Leaving this block early keeps union null, so nothing is delivered.
    search:
    {
      if ("jsoup".equals(parser.source.parse)) {
        String key = searchField.key;
        ArrayList<SourceSearchEntity> matchList = new ArrayList<>();
        try {
          ArrayList<Element> elements = parser.selectElements(Jsoup.parse(result), parser.source.searchFind.item);
          if (elements == null) {
            Logger.log("TTT",
                "\u6e90\u3010" + parser.source.name
                + "\u3011\u89c4\u5219\u51fa\u9519\uff0c\u6ca1\u6709\u83b7\u53d6\u5230\u53ef\u7528\u5217\u8868\uff01");
            break search;
          }
          for (Element element : elements) {
            String name = parser.getText(element, parser.source.searchFind.text);
            String url = parser.getUrl(element, parser.source.searchFind.url);
            String image = parser.getImageUrl(element, parser.source.searchFind.image);
            SourceSearchEntity entity = new SourceSearchEntity();
            SourceDefine define = parser.source;
            entity.source = define.source;
            entity.sourceName = define.name;
            entity.name = name;
            entity.url = url;
            entity.image = image;
            // The comparison is exact and case-sensitive. For example, key "Alpha" over names
            // Alpha, Beta, Alpha sets matchEntity to the first Alpha and puts both Alphas in
            // matchList.
            if (key.equals(name) && matchEntity == null) {
              matchEntity = entity;
            }
            if (name.equals(key)) {
              matchList.add(entity);
            }
          }
        } catch (Exception e) {}
        union = new SourceSearchUnion(matchEntity, matchList);
      } else if ("json".equals(parser.source.parse)) {
        String key = searchField.key;
        ArrayList<SourceSearchEntity> matchList = new ArrayList<>();
        try {
          String item = parser.source.searchFind.item;
          JsonArray elements;
          // An item rule of "*" means the root is the array itself; any other rule finds the array
          // within the root object.
          if (item.equals("*")) {
            elements = new JsonParser().parse(result).getAsJsonArray();
          } else {
            elements = parser.getJsonArray(new JsonParser().parse(result).getAsJsonObject(), item);
          }
          if (elements == null) {
            Logger.log("TTT",
                "\u6e90\u3010" + parser.source.name
                + "\u3011\u89c4\u5219\u51fa\u9519\uff0c\u6ca1\u6709\u83b7\u53d6\u5230\u53ef\u7528\u5217\u8868\uff01");
            break search;
          }
          for (JsonElement element : elements) {
            String name = parser.getJsonString(element.getAsJsonObject(), parser.source.searchFind.text);
            // Unlike the Jsoup branch, the url is read as a plain string and only the image uses
            // the URL helper.
            String url = parser.getJsonString(element.getAsJsonObject(), parser.source.searchFind.url);
            String image = parser.getJsonUrl(element.getAsJsonObject(), parser.source.searchFind.image);
            SourceSearchEntity entity = new SourceSearchEntity();
            SourceDefine define = parser.source;
            entity.source = define.source;
            entity.sourceName = define.name;
            entity.name = name;
            entity.url = url;
            entity.image = image;
            if (key.equals(name) && matchEntity == null) {
              matchEntity = entity;
            }
            if (name.equals(key)) {
              matchList.add(entity);
            }
          }
        } catch (Exception e) {}
        union = new SourceSearchUnion(matchEntity, matchList);
      }
    }

    // onSuccess always comes before onListSuccess, and the list is never flagged as having more
    // pages.
    if (union != null) {
      callback.onSuccess(union.matchEntity);
      callback.onListSuccess(union.matchList, false);
    }
  }
}
