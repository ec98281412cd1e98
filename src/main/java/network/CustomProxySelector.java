/*
 * Proxy selector that answers every address with a direct connection.
 */
package network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Sends every request directly, ignoring any system proxy.
 */
public class CustomProxySelector extends ProxySelector {

    @Override
    public List<Proxy> select(URI uri) {
        // Proxy.NO_PROXY means that even a proxy set in the system settings is bypassed.
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * With no proxy ever tried, a failed connection has no proxy to mark.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
