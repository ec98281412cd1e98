package storage;

/**
 * The app's key-value store: typed values kept under string keys across restarts.
 */
public interface Store {

    <T> boolean put(String key, T value);

    <T> T get(String key);

    /**
     * Returns whether removing the key was saved.
     */
    boolean delete(String key);
}
