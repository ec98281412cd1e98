/*
 * Contract for turning a URI string into a cache key.
 */
package cache.disk;

public interface KeyGenerator {
    String generateKey(String uri);
}
