/*
 * Gson type token capturing Map<String, String> for deserializing JSON objects.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SearchHeadersToken extends TypeToken<Map<String, String>> {
  public SearchHeadersToken(RuleParser parser) {}
}
