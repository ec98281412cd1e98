/*
 * Thin wrapper over android.util.Log that drops every line while enabled is false and turns a null
 * message into the text "null".
 */
package logging;

import android.util.Log;

/**
 * Log lines of the app; none are written once enabled is off.
 */
public final class Logger {

    /**
     * Static and mutable, so one switch silences all four methods at once.
     */
    public static boolean enabled = true;

    private Logger() {
    }

    /**
     * log and info both write at info level.
     */
    public static void log(String tag, String message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        if (enabled) Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        if (enabled) Log.e(tag, String.valueOf(message));
    }
}
