/*
 * Captures the Map<String, String> type so Gson can build string maps.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SearchParamsToken extends TypeToken<Map<String, String>> {
  public SearchParamsToken(RuleParser parser) {}
}
