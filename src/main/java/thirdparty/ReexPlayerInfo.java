package thirdparty;

import java.util.Arrays;
import java.util.List;

/**
 * The Reex apps an address can be handed to (player types 11-14 in playset.json).
 */
public class ReexPlayerInfo {
    /**
     * Each entry pairs a package with the full class name of the activity opened in it.
     */
    public static final List<ReexAppInfo> apps = Arrays.asList(
            new ReexAppInfo("xyz.re.player.ex", "xyz.re.player.ex.MainActivity")
    );

    public static class ReexAppInfo {
        public final String packageName;
        public final String activityName;

        public ReexAppInfo(String packageName, String activityName) {
            this.packageName = packageName;
            this.activityName = activityName;
        }
    }
}
