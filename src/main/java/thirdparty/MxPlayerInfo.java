package thirdparty;

import java.util.Arrays;
import java.util.List;

/**
 * The MX Player apps an address can be handed to (player types 11-14 in playset.json).
 */
public class MxPlayerInfo {
    /**
     * Two package variants are listed. The activity name is a full class name and need not start
     * with its package.
     */
    public static final List<MxAppInfo> apps = Arrays.asList(
            new MxAppInfo("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen"),
            new MxAppInfo("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen")
    );

    public static class MxAppInfo {
        public final String packageName;
        public final String activityName;

        public MxAppInfo(String packageName, String activityName) {
            this.packageName = packageName;
            this.activityName = activityName;
        }
    }
}
