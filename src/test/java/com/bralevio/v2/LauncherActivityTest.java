/*
 * Robolectric tests of LauncherActivity's startup: each builds the screen against a local HTTP
 * server and pumps the main looper until it starts MainActivity. One test serves data from
 * BackendServer and then checks what the loads left in ConfigStore and that a second start shows
 * the splash image. The other answers every request with 500 and checks that every load flag still
 * ends true. A server started by a test is stopped in @After; the backend of the first test is
 * stopped in its own finally.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralevio.v2.activity.LauncherActivity;
import com.lib.net.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import backend.BackendServer;
import com.bralevio.v2.model.SystemConfig;
import config.HostConfig;
import store.ConfigStore;
import store.SourceRepository;

/** The splash: its startup loads, ending in the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Only the failing-network test sets this; it stays null otherwise, which stop checks.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits (looper and network) until the screen starts its next activity. */
    static Intent awaitNextActivity(LauncherActivity activity, long timeoutMillis) throws InterruptedException {
        // Idling and real sleeps alternate because network replies arrive on other threads and
        // reach the main looper only while the test waits; peekNextStartedActivity leaves the
        // intent in place.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Null after the timeout lets callers fail with a message instead of hanging.
        return null;
    }

    @Test
    public void splashEndsAfterAllLoads() throws Exception {
        // Port 0 lets the system pick a free port, which baseUrl reports back.
        BackendServer backend = BackendServer.start(0);
        try {
            HttpClient.baseUrl = backend.baseUrl();
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next = awaitNextActivity(activity, 20000);

            assertNotNull("splash never ended", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertNotNull(SourceRepository.getSystemConfig());
            assertFalse(SourceRepository.getSourceDefines().isEmpty());
            assertNotNull(ConfigStore.get("spiderConfig", null));
            assertNotNull(SourceRepository.getAdList());

            // The next start shows a stored splash ad, loaded by Glide.
            LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // The image loads off the main thread, so the drawable is polled for up to 10 s while
            // the looper is idled.
            long end = System.currentTimeMillis() + 10000;
            while (again.binding6.ivSplash.getDrawable() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(again.binding6.ivSplash.getDrawable());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void splashEndsWhenEveryLoadFails() throws Exception {
        // A later run: the config of an earlier run is kept, the network fails.
        ConfigStore.put("systemConfig", new SystemConfig());
        // Status 500 with length -1 sends no body, so every request fails at once.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The host goes into the store, HostConfig and HttpClient alike, so every path the splash
        // may use to build an address ends at this server.
        ConfigStore.put("projectHost", host);
        HostConfig.host = host;
        HttpClient.baseUrl = host;

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = awaitNextActivity(activity, 20000);

        assertNotNull("splash never ended", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Every flag must be true even though every request failed, so a failed load still counts
        // as finished.
        assertTrue(activity.configLoaded && activity.siteLinkLoaded && activity.sourceDefineLoaded
                && activity.spiderLoaded && activity.adLoaded && activity.countdownFinished);
        assertTrue(activity.isFinishing());
    }
}
