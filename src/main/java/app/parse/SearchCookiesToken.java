/*
 * Gson type token describing a string-to-string map for deserialization.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SearchCookiesToken extends TypeToken<Map<String, String>> {
  public SearchCookiesToken(RuleParser parser) { }
}
