package thirdparty;

import java.util.Arrays;
import java.util.List;

/**
 * The Kodi apps an address can be handed to (player types 11-14 in playset.json).
 */
public class KodiPlayerInfo {
    /**
     * Each entry pairs a package with the exact activity opened in it; both must match the
     * installed app.
     */
    public static final List<KodiAppInfo> apps = Arrays.asList(
            new KodiAppInfo("org.xbmc.kodi", "org.xbmc.kodi.Splash")
    );

    public static class KodiAppInfo {
        public final String packageName;
        public final String activityName;

        public KodiAppInfo(String packageName, String activityName) {
            this.packageName = packageName;
            this.activityName = activityName;
        }
    }
}
