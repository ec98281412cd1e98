package api;

/**
 * Request settings that callers read before a backend call.
 */
public class ApiConfig {
    /**
     * Mutable globals shared by every caller. Both start at 0.
     */
    public static int mode = 0;
    public static int requestType = 0;
}
