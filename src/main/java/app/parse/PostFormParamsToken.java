/*
 * Gson type token for parsing POST form parameter JSON into a map.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PostFormParamsToken extends TypeToken<Map<String, String>> {
  public PostFormParamsToken(RuleParser parser) {}
}
