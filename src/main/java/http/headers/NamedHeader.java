/*
 * Case-insensitive header table that also carries a public, settable name.
 */
package http.headers;

public class NamedHeader extends CaseInsensitiveHeaders implements FullHeaders {

    public String name;

    @Override
    public String getName() {
        return name;
    }

}
