/*
 * Gson type token for parsing search header JSON into a string map.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GetHeadersToken extends TypeToken<Map<String, String>> {
  public GetHeadersToken(RuleParser parser) {}
}
