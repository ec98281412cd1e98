/*
 * Argument check for the store: a null value throws NullPointerException with text such as "Key
 * should not be null".
 */
package storage;

public final class Checks {

    private Checks() {
    }

    public static void checkNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message + " should not be null");
        }
    }
}
