package config;

/**
 * The backend host; IApplication replaces it with the stored "projectHost" when one is saved.
 */
public class HostConfig {
    /**
     * Starts empty; readers see the empty string until a host is assigned.
     */
    public static String host = "";
}
