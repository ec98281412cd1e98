/*
 * Exercises HttpClient's get, post and getWithParams against a local backend started before each
 * test, whose base URL is written into ConfigStore, HostConfig and HttpClient so requests built
 * from any of them reach it. Each request is given a Recorder, which keeps what the single, list
 * or error hook received and sets a done flag; await then drives the Robolectric main looper until
 * that flag is set. The last test instead answers every request from its own HttpServer with code
 * 888, then checks the pay flag in ConfigStore and the event posted on the default EventBus.
 */
package com.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevio.v2.activity.HistoryActivity;
import com.sun.net.httpserver.HttpServer;

import com.bralevio.v2.model.AppUpdateEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import callback.ResultCallback;
import config.HostConfig;
import event.MessageEvent;
import store.ConfigStore;

/** Requests made the way the app makes them (HttpClient + ResultCallback) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Started fresh in startBackend and stopped in stopBackend, so each test gets its own server
     * and base URL.
     */
    private BackendServer backend;

    /** What a callback received. */
    static class Recorder<T> extends ResultCallback<T> {
        /**
         * Set only by onSuccess; it stays null when the list or error hook ran, which
         * failingPathsReachTheErrorHook relies on.
         */
        T single;
        List<T> list;
        /**
         * Second argument of onListSuccess: whether the server reported further pages.
         */
        boolean hasMore;
        /**
         * Stays 0 unless onError runs, so an assertion of 0 passes when no error hook fired.
         */
        int errorCode;
        /**
         * Set by each of the three hooks; await polls it.
         */
        boolean done;

        /**
         * Binds the callback to the application context, not an activity; the class tells
         * ResultCallback which entity type the hooks receive.
         */
        Recorder(Class<T> clazz) {
            super(RuntimeEnvironment.getApplication(), clazz);
        }

        @Override
        public void onSuccess(T data) {
            single = data;
            done = true;
        }

        @Override
        public void onListSuccess(List<T> data, boolean hasMore) {
            list = data;
            this.hasMore = hasMore;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            // The parent's handling of the error runs before the code is recorded.
            super.onError(code, msg);
            errorCode = code;
            done = true;
        }

        /**
         * Polls for up to 10000 ms: each pass runs the tasks queued on the main looper so hooks
         * posted there can fire, then sleeps 10 ms so the request thread can progress; if done is
         * still false afterwards it fails with "no answer".
         */
        Recorder<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        ConfigStore.put("projectHost", backend.baseUrl());
        HostConfig.host = backend.baseUrl();
        HttpClient.baseUrl = backend.baseUrl();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds a map from alternating key, value arguments: params("a", "1", "b", "2") gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key
     * keeps its later value.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void detailByPathReachesTheSingleHook() throws Exception {
        Recorder<MediaDetailEntity> cb = new Recorder<>(MediaDetailEntity.class);
        // A detail request is expected to come back through onSuccess as one entity, not through
        // the list hook.
        HttpClient.get("/itv/video/details", params("source", "demo", "path", "/vod/5"), cb);
        MediaDetailEntity detail = cb.await().single;
        assertEquals("长安旧梦", detail.name);
        assertEquals(6, detail.playList.get(0).list.size());
        assertEquals("demo", detail.play.get(0).source);
        assertEquals("/vod/5/1", detail.play.get(0).url);
    }

    @Test
    public void listIsFilteredAndPagedWithHasMore() throws Exception {
        Recorder<MediaItemEntity> first = new Recorder<>(MediaItemEntity.class);
        // With type -1 the list is not narrowed; page 1 holds 4 items and more pages remain.
        HttpClient.get("/itv/video/list", params("source", "demo", "type", "-1", "page", "1"), first);
        first.await();
        assertEquals(4, first.list.size());
        assertTrue(first.hasMore);

        Recorder<MediaItemEntity> last = new Recorder<>(MediaItemEntity.class);
        // Page 3 holds only the last 2 items, so hasMore is false.
        HttpClient.get("/itv/video/list", params("source", "demo", "type", "-1", "page", "3"), last);
        last.await();
        assertEquals(2, last.list.size());
        assertFalse(last.hasMore);

        Recorder<MediaItemEntity> teleplays = new Recorder<>(MediaItemEntity.class);
        // Type 2 narrows the list to 3 items, which fit on a single page.
        HttpClient.get("/itv/video/list", params("source", "demo", "type", "2", "page", "1"), teleplays);
        teleplays.await();
        assertEquals(3, teleplays.list.size());
        assertFalse(teleplays.hasMore);
    }

    @Test
    public void postedFormReachesTheServer() throws Exception {
        Recorder<Object> login = new Recorder<>(Object.class);
        // Empty tid and did values are still sent as form fields.
        HttpClient.post("/itv/trd/login", params("source", "demo", "tid", "", "did", ""), login);
        login.await();
        // 0 here means onError never ran, since errorCode starts at 0.
        assertEquals(0, login.errorCode);
    }

    @Test
    public void failingPathsReachTheErrorHook() throws Exception {
        Recorder<Object> unknown = new Recorder<>(Object.class);
        // A null parameter map is accepted; an unknown path ends in onError with HTTP status 404.
        HttpClient.get("/no/such/path", null, unknown);
        assertEquals(404, unknown.await().errorCode);

        Recorder<MediaDetailEntity> missing = new Recorder<>(MediaDetailEntity.class);
        // An unknown item under a known endpoint also reaches onError with 404, and onSuccess is
        // never called.
        HttpClient.get("/itv/video/details", params("source", "demo", "path", "/vod/99"), missing);
        missing.await();
        assertEquals(404, missing.errorCode);
        assertNull(missing.single);
    }

    @Test
    public void callerHeadersGoWithTheCommonOnes() throws Exception {
        // The update check answers updateType 0 to a caller whose "version" header is at the offered version.
        Recorder<AppUpdateEntity> update = new Recorder<>(AppUpdateEntity.class);
        HttpClient.getWithParams("/system/app/update", params("version", "14100"), new HashMap<>(), update);
        assertEquals(0, update.await().single.updateType);
    }

    /** Collects the app's bus events. */
    public static class Events {
        /**
         * Event types in arrival order; only contains is checked, so extra or repeated events do
         * not matter.
         */
        final List<String> types = new ArrayList<>();

        /**
         * Called by EventBus for each MessageEvent posted while this object is registered.
         */
        @Subscribe
        public void onEvent(MessageEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void payCommandFromTheServerReachesTheScreen() throws Exception {
        // Port 0 lets the OS pick a free loopback port; the handler answers every path with HTTP
        // 200 and a JSON body whose code is 888, so the error travels in the body, not in the
        // status.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":888,\"msg\":\"pay first\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Events events = new Events();
        // Registered before the request so the event triggered by code 888 cannot be missed; the
        // finally block unregisters it so the default bus holds no leftover subscriber.
        EventBus.getDefault().register(events);
        try {
            HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            // Set true so the assertion below can see the 888 handling clear it.
            ConfigStore.put("payPending", true);
            Recorder<Object> cb = new Recorder<>(Object.class);
            // the screen is the callback's context, as when an activity makes the request
            ResultCallback<Object> onScreen = new ResultCallback<Object>(screen, Object.class) {
                @Override
                public void onError(int code, String msg) {
                    // Passes only the error on to the Recorder, reusing its await and errorCode
                    // while this callback's context stays the screen; ResultCallback.onError is
                    // not called for this instance.
                    cb.onError(code, msg);
                }
            };
            // The absolute URL addresses the one-off server; the test expects it to be used
            // instead of HttpClient.baseUrl.
            HttpClient.get("http://127.0.0.1:" + server.getAddress().getPort() + "/itv/video/play", null, onScreen);
            assertEquals(888, cb.await().errorCode);
            // The default is true, so the assertion passes only if false was actually stored.
            assertFalse(ConfigStore.getBoolean("payPending", true));
            // Advances the main looper clock by 300 ms so a delayed post of the dialog event gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(events.types.contains("PAY_STATE_SHOW_DIALOG"));
        } finally {
            EventBus.getDefault().unregister(events);
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
