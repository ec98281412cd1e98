/*
 * Combines the header view and named header contracts.
 */
package http.headers;

public interface FullHeaders extends HeaderView, NamedHeaders {
}
