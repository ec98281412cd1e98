/*
 * Subtype of the header table that adds no members.
 */
package http.headers;

public interface HeaderView extends HeaderTable {
}
