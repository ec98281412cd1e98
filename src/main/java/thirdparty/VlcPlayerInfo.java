package thirdparty;

import java.util.Arrays;
import java.util.List;

/**
 * The VLC apps an address can be handed to (player types 11-14 in playset.json).
 */
public class VlcPlayerInfo {
    /**
     * The activity is the player screen inside the package, given by its full class name.
     */
    public static final List<VlcAppInfo> apps = Arrays.asList(
            new VlcAppInfo("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity")
    );

    public static class VlcAppInfo {
        public final String packageName;
        public final String activityName;

        public VlcAppInfo(String packageName, String activityName) {
            this.packageName = packageName;
            this.activityName = activityName;
        }
    }
}
