/*
 * Case-insensitive header table whose default value starts as "*" and may be reassigned.
 */
package http.headers;

public class WildcardHeaders extends CaseInsensitiveHeaders implements DefaultValueHeaders {

    public String defaultValue = "*";

    @Override
    public String getDefaultValue() {
        return this.defaultValue;
    }
}
