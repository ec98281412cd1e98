/*
 * Header table backed by a TreeMap using String.CASE_INSENSITIVE_ORDER, so lookups ignore letter
 * case and names iterate sorted that way. A missing header reads as an empty string, and the body
 * is always null.
 */
package http.headers;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class CaseInsensitiveHeaders implements HeaderView {

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public Iterator<String> names() {
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public boolean hasHeader(String name) {
        return headers.containsKey(name);
    }

    @Override
    public String getHeader(String name) {
        String header = headers.get(name);
        if (header == null) {
            return "";
        }
        return header;
    }

    /**
     * "Content-Type" and "content-type" are one key here; putting the second replaces the value
     * but keeps the first spelling.
     */
    public TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
}
