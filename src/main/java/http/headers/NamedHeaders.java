/*
 * Header table that also reports a name for itself.
 */
package http.headers;

public interface NamedHeaders extends HeaderTable {

    String getName();

}
