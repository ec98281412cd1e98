/*
 * Static, typed reads and writes over ConfigStore keys: each getter maps one key to a default, and
 * the lookups and the history save add small list logic on top of those stored values. Nothing is
 * cached here, so every call reads the store afresh and a put is seen by the next get.
 * getSourceConfig searches three stored lists in a fixed order and the first match by source wins.
 * saveHistory reads, edits and writes back the whole history list.
 */
package store;

import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed access to the settings and the data the splash stores (system config, main site, source
 * definitions, ads, source menu) and to the watch history.
 */
public final class SourceRepository {

    private SourceRepository() {
    }

    /**
     * 1 phone (portrait), 2 TV (landscape); 0 until CommonActivity has decided.
     */
    public static int getDeviceType() {
        // An unset key reads as 0. MyItemDecoration and SiteItemDecoration test only for 2, so
        // they give 0 the same spacing as a phone.
        return ConfigStore.getInt("viewModel", 0);
    }

    public static int getHomeStyle() {
        return ConfigStore.getInt("homeStyle", 0);
    }

    public static int getPlayerType() {
        return ConfigStore.getInt("videoType", 0);
    }

    public static int getVideoScale() {
        return ConfigStore.getInt("videoSize", 0);
    }

    public static int getSkipStart() {
        return ConfigStore.getInt("skipStart", 0);
    }

    public static int getSkipEnd() {
        return ConfigStore.getInt("skipEnd", 0);
    }

    public static int getBufferSize() {
        return ConfigStore.getInt("bufferSize", 0);
    }

    public static boolean isTestMode() {
        return ConfigStore.getBoolean("testMode", false);
    }

    public static boolean isAnalyticsDisabled() {
        return ConfigStore.getBoolean("analyticsDisabled", false);
    }

    public static boolean shouldShowProtocol() {
        // Defaults to true, so a store without the key asks for consent; SplashActivityTest
        // expects false only after accepting.
        return ConfigStore.getBoolean("showProtocol", true);
    }

    public static boolean isAutoSource() {
        return ConfigStore.getBoolean("autoSource", false);
    }

    public static boolean isAutoPlayer() {
        return ConfigStore.getBoolean("autoPlayer", false);
    }

    public static SystemConfig getSystemConfig() {
        return ConfigStore.get("systemConfig", null);
    }

    public static MainSiteEntity getMainSite() {
        return ConfigStore.get("mainSite", null);
    }

    public static List<AdEntity> getAdList() {
        // Unlike the source define and menu lists, an unset ad list reads as null rather than an
        // empty list.
        return ConfigStore.get("adImage", null);
    }

    public static List<SourceDefine> getSourceDefines() {
        // An unset key yields a fresh empty list, so callers can loop without a null check; stored
        // entries may still be null, which getSourceDefine skips.
        return ConfigStore.get("sourceDefine", new ArrayList<>());
    }

    public static SourceDefine getSourceDefine(String source) {
        List<SourceDefine> list = getSourceDefines();
        // A null list or source returns null instead of throwing, and the first define whose
        // source equals the argument wins, so a duplicate after it is never returned.
        if (list != null && source != null) {
            for (SourceDefine define : list) {
                if (define != null && source.equals(define.source)) {
                    return define;
                }
            }
        }
        return null;
    }

    /**
     * The source menu of the media home ("menuSite").
     */
    public static List<SourceConfig> getAll() {
        return ConfigStore.get("menuSite", new ArrayList<>());
    }

    public static List<SourceConfig> getUserSites() {
        return ConfigStore.get("userSites", null);
    }

    public static SourceConfig getDefaultSource() {
        return ConfigStore.get("defaultSource", null);
    }

    /**
     * Looks the source up in the source menu, then in the main site's sites, then in the user's.
     */
    public static SourceConfig getSourceConfig(String source) {
        // Order matters: a menu entry shadows a main-site or user site with the same source, e.g.
        // "demo" in both menuSite and userSites returns the menu one.
        SourceConfig config = findConfig(getAll(), source);
        MainSiteEntity mainSite = getMainSite();
        // The main site's sites are searched only when a main site is stored; with none, the
        // search goes straight to the user sites.
        if (config == null && mainSite != null) {
            config = findConfig(mainSite.sites, source);
        }
        if (config == null) {
            config = findConfig(getUserSites(), source);
        }
        return config;
    }

    private static SourceConfig findConfig(List<SourceConfig> list, String source) {
        if (list != null && source != null) {
            for (SourceConfig config : list) {
                if (config != null && source.equals(config.source)) {
                    return config;
                }
            }
        }
        return null;
    }

    public static List<HistoryEntity> getHistoryList() {
        return ConfigStore.get("history", null);
    }

    /**
     * The newest entry comes first; an older entry of the same title is replaced.
     */
    public static void saveHistory(HistoryEntity history) {
        List<HistoryEntity> list = getHistoryList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Walking backward keeps indexes valid while removing, so every entry with the same name
        // goes. E.g. [A, B, A] saving a new A removes index 2, then 0, leaving [B], then becomes
        // [A, B].
        for (int i = list.size() - 1; i >= 0; i--) {
            // A history with a null name matches nothing, so unnamed entries are kept side by
            // side; a stored entry with a null name simply fails equals.
            if (history.name != null && history.name.equals(list.get(i).name)) {
                list.remove(i);
            }
        }
        list.add(0, history);
        // The edited list replaces the stored one as a whole under the same key.
        ConfigStore.put("history", list);
    }

    public static void savePlayPosition(String key, long position) {
        // The caller's key is used as is, so it shares one key space with every other setting in
        // the store.
        ConfigStore.put(key, position);
    }

    /**
     * Kept under "sourceLiteClick:" + source: 1 when the lite check started, 2 when it passed.
     */
    public static void setSourceType(String source, int type) {
        // Each source gets its own key, e.g. source "demo" with type 2 is stored as
        // "sourceLiteClick:demo" = 2.
        ConfigStore.put("sourceLiteClick:" + source, type);
    }

    public static void setPaid(boolean paid) {
        ConfigStore.put("payStatus", paid);
    }

    public static void setPayPending(boolean pending) {
        ConfigStore.put("payPending", pending);
    }

    public static void setPayDialogShown(boolean shown) {
        ConfigStore.put("payDialogShown", shown);
    }
}
