package network;

/**
 * Marks that the application has set up its HTTP client (IApplication sets instance once).
 */
public class HttpClientHolder {
    /**
     * Non-null only after setup; the class holds no other state.
     */
    public static HttpClientHolder instance;
}
