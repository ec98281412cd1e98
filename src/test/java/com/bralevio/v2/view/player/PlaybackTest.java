/*
 * Tests playback from the detail screen under Robolectric against a local backend. start points
 * the app at the backend, stores the system config and pays. open builds MediaDetailActivity for a
 * "demo" path, and awaitPlaying waits until GSYVideoManager reports the expected URL as playing.
 * Tests then press keys on KPlayView or click dialog items, and check the engine's URL, headers,
 * position, speed, or the intent started for an outside player. stop releases the shared
 * GSYVideoManager and the backend after each test.
 */
package com.bralevio.v2.view.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.bralevio.v2.activity.DetailTestBase;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.model.MainSiteEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialog.AdStatusDialog;
import app.dialog.PlaySettingDialog;
import app.dialog.PlaylinesDialog;
import app.player.IjkPlayerFactory;
import app.player.PlayerFactory;
import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;
import store.SourceRepository;
import util.DeviceIdProvider;

/** Playing an episode from the detail screen: what reaches the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private BackendServer backend;
    /**
     * The backend's base URL, from which every expected play address is built.
     */
    private String host;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        host = backend.baseUrl();
        ConfigStore.put("projectHost", host);
        HostConfig.host = host;
        HttpClient.baseUrl = host;
        // View model 2 selects the screen layout these tests drive, including binding7 and its
        // kPlayView.
        ConfigStore.putInt("viewModel", 2);
        // A user who plays has paid first, through the detail's pay QR.
        DetailTestBase.storeSystemConfig(backend);
        DetailTestBase.pay(backend);
    }

    @After
    public void stop() {
        // GSYVideoManager is a process-wide singleton; releasing it keeps one test's URL from
        // showing up in the next.
        GSYVideoManager.instance().releaseMediaPlayer();
        backend.stop();
    }

    /**
     * Public so BrowserActivityTest reuses it. Each round advances the looper clock by 100 ms so
     * delayed posts run, then checks; after 15 seconds it throws with the given description.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError(what + " never happened");
    }

    private MediaDetailActivity open(String path, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("source", "demo").putExtra("path", path).putExtra("name", name);
        // setup runs the activity through create, start and resume, so loading begins at once.
        return Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
    }

    /** An item click as BRVAH delivers it to the adapter's listener. */
    static void click(BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's listener directly with a fresh View, as a real click would.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
    }

    private void awaitPlaying(String url) throws InterruptedException {
        // The timeout message carries the engine's current URL and the backend's requests; the
        // condition needs both a matching URL and isPlaying.
        await("playing " + url + " (engine: " + GSYVideoManager.instance().getPlayUrl() + ", requests " + backend.requests + ")",
                () -> url.equals(GSYVideoManager.instance().getPlayUrl()) && GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void directEntryHandsUrlAndHeadersToEngine() throws Exception {
        open("/vod/5", "长安旧梦");
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");
        // The engine gets a Referer of host + "/vod" and a did header equal to the device id.
        assertEquals(host + "/vod", GSYVideoManager.instance().getPlayHeaders().get("Referer"));
        assertEquals(DeviceIdProvider.getDeviceId(RuntimeEnvironment.getApplication()),
                GSYVideoManager.instance().getPlayHeaders().get("did"));
    }

    @Test
    public void parsedEntryPlaysTheAddressFoundInThePlayPage() throws Exception {
        open("/vod/6", "城市灯火");
        // For this entry the play address is read from a play page, not given directly.
        awaitPlaying(host + "/data/video/vod/6/1.m3u8");
    }

    @Test
    public void parseEntryPlaysWhatTheMainSitesParseServiceFinds() throws Exception {
        // The main site (as the splash stores it) names the parse services of PARSE entries.
        try (InputStream in = new URL(host + "/data/site_main.json").openStream()) {
            // The body is parsed into MainSiteEntity and stored as "mainSite" before the screen
            // opens.
            ConfigStore.put("mainSite", new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    MainSiteEntity.class));
        }
        open("/vod/3", "春日来信");
        awaitPlaying(host + "/data/video/vod/3/1.m3u8");
        // The address came through the backend's parse endpoint.
        assertTrue(backend.requests.contains("/itv/video/parse"));
    }

    @Test
    public void savedPositionResumes() throws Exception {
        // The key joins name, source and 0 with colons, matching the media opened below.
        SourceRepository.savePlayPosition("长安旧梦:demo:0", 120000L);
        open("/vod/5", "长安旧梦");
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");
        // At least the saved 120 s, since playback may already have moved past it.
        assertTrue(GSYVideoManager.instance().getCurrentPosition() >= 120000L);
    }

    @Test
    public void playErrorMovesToTheNextLine() throws Exception {
        // With autoSource on, a play error moves to the next line; the expected URL belongs to the
        // second line, index 1.
        ConfigStore.put("autoSource", true);
        MediaDetailActivity activity = open("/vod/7", "雾中岛");
        awaitPlaying(host + "/data/video/vod/7/1/2.m3u8");
        assertEquals(1, activity.lineIndex);
    }

    @Test
    public void settingsKernelChoiceIsStoredAndApplied() throws Exception {
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");
        KPlayView view = activity.binding7.kPlayView;
        // The menu key opens the play settings dialog.
        view.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PlaySettingDialog dialog = (PlaySettingDialog) ShadowDialog.getLatestDialog();
        android.widget.LinearLayout players = dialog.binding.scrollContaner.getChildAt(0).findViewById(com.bralevio.v2.R.id.subFuncWap);
        // Clicks the third item of the first section's row; this stores player type 4 and switches
        // the factory to IjkPlayerFactory.
        players.getChildAt(2).findViewById(com.bralevio.v2.R.id.tv_sitem).performClick();
        assertEquals(4, SourceRepository.getPlayerType());
        assertEquals(IjkPlayerFactory.class, PlayerFactory.managerClass);
        // The same episode plays again on the new kernel.
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");

        view.showSettingsDialog();
        dialog = (PlaySettingDialog) ShadowDialog.getLatestDialog();
        // One step right takes the speed from 1 to 1.25, both stored and applied to the engine.
        dialog.speedView.findViewById(com.bralevio.v2.R.id.speedRight).performClick();
        assertEquals(1.25f, ConfigStore.get("speedPlay", 1f), 0.001);
        assertEquals(1.25f, GSYVideoManager.instance().getSpeed(), 0.001);
    }

    @Test
    public void chosenLineAndEpisodeReachThePlayer() throws Exception {
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");
        KPlayView view = activity.binding7.kPlayView;
        view.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        PlaylinesDialog lines = (PlaylinesDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        click(lines.linesRvAdapter, 1);
        awaitPlaying(host + "/data/video/vod/5/1-2.m3u8");

        view.initPlayerListeners();
        // Down opens the line selector; clicking episode 2 plays 3.m3u8 and sets episodeIndex to
        // 2.
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        click(view.lineSelector.playAdapter, 2);
        awaitPlaying(host + "/data/video/vod/5/3.m3u8");
        assertEquals(2, view.episodeIndex);
    }

    @Test
    public void lineKeyBeforeAnyPlayEntityIsIgnored() throws Exception {
        // The ad-locked media's play request answers the ad command, so no play entity loads.
        MediaDetailActivity activity = open("/vod/1", "欢乐街坊");
        // The ad dialog shows that no play entity loaded.
        await("ad dialog", () -> ShadowDialog.getLatestDialog() instanceof AdStatusDialog);
        activity.binding7.kPlayView.onKeyDown(KeyEvent.KEYCODE_2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        // Key 2 opened no lines dialog, so the ad dialog is still the latest one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdStatusDialog);
    }

    @Test
    public void upInFullscreenShowsThePanel() throws Exception {
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        awaitPlaying(host + "/data/video/vod/5/1.m3u8");
        KPlayView view = activity.binding7.kPlayView;
        view.initPlayerListeners();
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Up makes the current player's panel visible.
        assertEquals(View.VISIBLE, ((IVideoPlayer) view.videoPlayer.getCurrentPlayer()).panel.getVisibility());
    }

    @Test
    public void externalPlayerGetsTheAddressWithHeaders() throws Exception {
        // videoType 13 sends playback to an outside player; the package installed below is the one
        // it should find.
        ConfigStore.put("videoType", 13);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.mxtech.videoplayer.ad";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        await("MX Player started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", intent.getPackage());
        // The data string is the address, a "|", then headers including Referer.
        assertTrue(intent.getDataString().startsWith(host + "/data/video/vod/5/1.m3u8|"));
        assertTrue(intent.getDataString().contains("Referer="));
        // The built-in engine never got a URL.
        assertEquals(null, GSYVideoManager.instance().getPlayUrl());
    }

    @Test
    public void localEntryPlaysTheVideoSniffedFromItsPage() throws Exception {
        MediaDetailActivity activity = open("/vod/8", "一起去旅行");
        android.webkit.WebView page = activity.binding7.kPlayView.webView;
        String pageUrl = host + "/data/page/vod/8/1.html";
        // This entry loads its play page in the player's web view instead of playing directly.
        await("page opened", () -> pageUrl.equals(shadowOf(page).getLastLoadedUrl()));
        String video = host + "/data/video/vod/8/1.m3u8";
        // Passing the video URL to shouldInterceptRequest acts as the page requesting it, and that
        // URL is then played.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, video);
        awaitPlaying(video);
    }
}
