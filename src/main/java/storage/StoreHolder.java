package storage;

/**
 * The store the application built in onCreate.
 */
public final class StoreHolder {

    /**
     * Null until onCreate builds it; ConfigStore reads it without a check.
     */
    public static Store store;

    private StoreHolder() {
    }
}
