/*
 * Tests BrowserActivity under Robolectric. start points the app at a local backend and stores a
 * main site read from the stubs, with {host} replaced and a "news" site added; it also turns on
 * the lite-site check. open launches the browser with url, source, autoParse and from extras. One
 * test feeds web-view callbacks to check sniffing. The others let six seconds of looper time pass
 * so the check dialog settles, then press its buttons and check the next screen, stored click
 * counts, and sites sent to the backend.
 */
package com.bralevio.v2.web;

import static com.bralevio.v2.view.player.PlaybackTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.model.WebEntity;
import com.google.gson.Gson;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;
import web.JavaScriptBridge;

/** The browser: sniffed videos reach the player, and the lite-site check's buttons. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private BackendServer backend;
    private String host;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        host = backend.baseUrl();
        ConfigStore.put("projectHost", host);
        HostConfig.host = host;
        HttpClient.baseUrl = host;
        ConfigStore.putInt("viewModel", 2);
        // Read relative to the working directory, so the test must run from the module's root.
        String site = new String(Files.readAllBytes(Paths.get("stubs/backend/data/site_main.json")), StandardCharsets.UTF_8);
        // The stub file names its addresses with {host}, replaced here by the live base URL.
        MainSiteEntity mainSite = new Gson().fromJson(site.replace("{host}", host), MainSiteEntity.class);
        SourceConfig news = new SourceConfig("news", "新闻站");
        // The extra site opens a plain video page, so the check on it reports failure.
        news.url = host + "/data/page/vod/5/1.html";
        mainSite.sites.add(news);
        ConfigStore.put("mainSite", mainSite);
        SystemConfig config = new SystemConfig();
        // With checkLiteSource on, the browser shows parseDialog for the opened site.
        config.checkLiteSource = true;
        ConfigStore.put("systemConfig", config);
    }

    @After
    public void stop() {
        GSYVideoManager.instance().releaseMediaPlayer();
        backend.stop();
    }

    private BrowserActivity open(String url, String source, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", url).putExtra("source", source).putExtra("autoParse", true).putExtra("from", from);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void sniffedVideoPlaysInThePlayerAndAFailedOneGivesWay() throws Exception {
        String page = host + "/data/page/vod/5/1.html";
        // Source "other" with no from value.
        BrowserActivity activity = open(page, "other", null);
        WebView web = activity.binding3.webView;
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // What the page does in a real web view: it starts, then requests its videos; the first
        // one fails, so the player moves on to the next.
        String video = host + "/data/video/vod/5/1.m3u8";
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, host + "/data/image/1.png");
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, host + "/data/broken/vod/5/1.m3u8");
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, video);
        // The broken address is skipped and the one after it plays.
        await("sniffed video playing", () -> video.equals(GSYVideoManager.instance().getPlayUrl()) && GSYVideoManager.instance().isPlaying());
        assertEquals(View.VISIBLE, activity.binding3.player.getVisibility());

        // Back first hides the player and keeps the browser open.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding3.player.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void liteSiteRightButtonOpensTheLiteHome() throws Exception {
        // For "site" the config page passes the check.
        BrowserActivity activity = open(host + "/view/site/config", "site", "item");
        assertTrue(activity.parseDialog.isShowing());
        // Six seconds of looper time let the check finish and the dialog show its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("适配成功!", activity.parseDialog.binding.tvTitle.getText().toString());

        // The right button opens the lite home for the site, counts the click and finishes the
        // browser; the count reads 2 here against 1 for the left button below.
        activity.parseDialog.binding.tvRight.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("site", next.getStringExtra("source"));
        assertEquals(2, ConfigStore.getInt("sourceLiteClick:site", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherSiteCanBeSubmittedOrKeptBrowsing() throws Exception {
        BrowserActivity activity = open(host + "/data/page/vod/5/1.html", "news", "item");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("适配失败!", activity.parseDialog.binding.tvTitle.getText().toString());

        // On failure the right button submits the site to the backend and closes the dialog.
        activity.parseDialog.binding.tvRight.performClick();
        await("site submitted", () -> !backend.createdSites().isEmpty() && !activity.parseDialog.isShowing());
        assertEquals("新闻站", backend.createdSites().get(0).get("name"));

        // Shows the failure tips again so the left button can be tried; it only closes the dialog
        // and counts 1.
        activity.parseDialog.showLiteTips("适配失败!", "", true);
        activity.parseDialog.binding.tvLeft.performClick();
        assertFalse(activity.parseDialog.isShowing());
        assertEquals(1, ConfigStore.getInt("sourceLiteClick:news", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userAddedSiteCanBeSubmitted() throws Exception {
        SourceConfig mine = new SourceConfig("mine", "我的站");
        mine.url = host + "/data/page/vod/5/1.html";
        WebEntity message = new WebEntity();
        message.event = WebEntity.WebEvent.EVENT_SITE_CONFIG;
        message.data = new Gson().toJson(mine);
        // Registers a user site through the JavaScript bridge, as a page message of type
        // EVENT_SITE_CONFIG, before the browser opens it.
        new JavaScriptBridge().postMessage(new Gson().toJson(message));

        BrowserActivity activity = open(mine.url, "mine", "item");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.parseDialog.binding.tvRight.performClick();
        await("user site submitted", () -> !backend.createdSites().isEmpty() && !activity.parseDialog.isShowing());
        assertEquals("我的站", backend.createdSites().get(0).get("name"));
        // After the right button the site reaches the backend and a success toast shows.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
