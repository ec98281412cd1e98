package base;

import android.content.Context;

/**
 * App-wide values set at start: the application context, the debug switch and the application
 * whose identity the request parameters carry.
 */
public final class AppSettings {

    /**
     * Null until BaseApplication.onCreate runs, so read it only after the application has started.
     */
    public static Context context;
    public static boolean debug;
    public static BaseApplication appInfo;

    private AppSettings() {
    }
}
