/*
 * Gson TypeToken subclass fixing Map<String, String> as the deserialization target.
 */
package app.parse;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SourceParamsToken extends TypeToken<Map<String, String>> {
  public SourceParamsToken(RuleParser parser) {}
}
