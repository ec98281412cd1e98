/*
 * Gson type token for parsing JSON-body parameter templates into a map.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PostJsonParamsToken extends TypeToken<Map<String, String>> {
  public PostJsonParamsToken(RuleParser parser) {}
}
