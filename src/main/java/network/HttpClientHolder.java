package network;

/**
 * Holds the application's single HttpClient setup instance.
 */
public class HttpClientHolder {
    public static HttpClientHolder instance;
}
