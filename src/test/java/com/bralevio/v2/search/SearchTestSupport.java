package com.bralevio.v2.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralevio.v2.activity.LauncherActivity;
import com.lib.net.HttpClient;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import config.HostConfig;
import spider.DexLoaderCache;
import spider.ModuleDownloader;
import spider.SpiderProxy;
import spider.SpiderInstance;
import spider.SpiderSite;
import store.ConfigStore;

/** Shared steps of the search and plug-in tests: the backend stand-in and the app's own start. */
final class SearchTestSupport {

    private SearchTestSupport() {
    }

    /** Starts the backend on loopback, points the app at it and forgets plug-ins of earlier tests. */
    static BackendServer startBackend(int deviceType) throws Exception {
        BackendServer backend = BackendServer.start();
        // The app reads its host from these several places, and each is pointed at the backend so
        // no request goes elsewhere.
        HttpClient.baseUrl = backend.baseUrl();
        HostConfig.host = backend.baseUrl();
        ConfigStore.put("projectHost", backend.baseUrl());
        ConfigStore.putInt("viewModel", deviceType);
        ConfigStore.put("showProtocol", false);
        // These statics outlive a test in the shared process. They are cleared so that loaders,
        // sites and downloads of an earlier test's backend are not reused.
        DexLoaderCache.instance = null;
        SpiderSite.sites.clear();
        SpiderInstance.instances.clear();
        ModuleDownloader.downloadingUrls.clear();
        return backend;
    }

    /** Runs the splash (config, sources, main site, plug-in loader) until it opens the home. */
    static void runSplash() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The splash ends by starting the next activity. Peek leaves it queued, and the next line
        // takes it.
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MainActivity"));
        // SpiderProxy reads the module once per process (static init); tests share one process, so
        // an earlier test that ran before any module.jar existed is undone here, as a new process would.
        if (SpiderProxy.dataFormatClass == null) {
            SpiderProxy.moduleLoader = DexLoaderCache.getInstance().loadLoader("module.jar", "", "", true);
            SpiderProxy.dataFormatClass = SpiderProxy.moduleLoader.loadClass("com.bralevio.trd.format.DataFormat");
        }
    }

    /** A file of the backend stand-in's data (stubs/backend/data). */
    static java.io.File dataFile(String name) {
        java.io.File dir = new java.io.File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new java.io.File(dir, "stubs/backend/data").isDirectory()) dir = dir.getParentFile();
        return new java.io.File(dir, "stubs/backend/data/" + name);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15 s deadline bounds every wait. The 20 ms sleep leaves room for answers coming from
        // other threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met on the final round still
        // passes and one never met fails here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
