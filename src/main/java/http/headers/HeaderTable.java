/*
 * Read contract for headers: name iteration, lookup, presence check, body.
 */
package http.headers;

import java.util.Iterator;

public interface HeaderTable {

    Iterator<String> names();

    byte[] getBody();

    boolean hasHeader(String name);

    String getHeader(String name);

}
