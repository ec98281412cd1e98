/*
 * Header table that also exposes a default value string.
 */
package http.headers;

public interface DefaultValueHeaders extends HeaderTable {

    String getDefaultValue();

}
