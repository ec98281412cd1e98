package store;

import storage.StoreHolder;

/**
 * Settings kept in the app's store (StoreHolder.store, built by IApplication): a value read
 * back under a key that holds nothing gives the caller's default.
 */
public final class ConfigStore {

    private ConfigStore() {
    }

    public static <T> T get(String key, T defaultValue) {
        T value = StoreHolder.store.get(key);
        // A missing key and an unreadable value both give the default.
        return value == null ? defaultValue : value;
    }

    public static <T> boolean put(String key, T value) {
        return StoreHolder.store.put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        Object value = get(key, null);
        // A stored number may come back as another Number type, so any Number is narrowed.
        // Anything else gives the default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Object value = get(key, null);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return get(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * The store key a setting is kept under.
     */
    public static String getKey(String key) {
        return key;
    }
}
