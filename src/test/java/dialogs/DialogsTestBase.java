package dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import backend.BackendServer;

import com.lib.net.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import config.HostConfig;
import store.ConfigStore;

/** The backend stand-in on loopback for the dialog tests, a clock-advancing wait, and exit blocking. */
public abstract class DialogsTestBase {

    /**
     * A new backend on a free port for each test. Its address is set in every place the app reads
     * a host from.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        HttpClient.baseUrl = backend.baseUrl();
        HostConfig.host = backend.baseUrl();
        ConfigStore.put("projectHost", backend.baseUrl());
        // Stored false, so shouldShowProtocol() is false for the screens these tests start.
        ConfigStore.put("showProtocol", false);
        // Storage mounted as a device has it, so that an APK download goes to the app's files, not the checkout.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores the backend's system config and main site as the splash does. */
    protected void storeSystemConfig() throws Exception {
        try (java.io.InputStream in = new java.net.URL(backend.baseUrl() + "/data/site_main.json").openStream()) {
            ConfigStore.put("mainSite", new com.google.gson.Gson().fromJson(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), com.bralevio.v2.model.MainSiteEntity.class));
        }
        com.bralevio.v2.activity.DetailTestBase.storeSystemConfig(backend);
    }

    /** Runs the main looper, advancing its clock, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time. Each round moves the looper clock 100 ms and sleeps 20 ms so
        // backend threads can answer. That is at most 500 rounds, about 50 s of looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails with this message.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Runs the action with System.exit turned into a SecurityException; returns the exit status or -1. */
    protected static int exitStatusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // An array so the anonymous manager can write to it. It stays -1 when the action never
        // exits.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, including the one made when the previous manager is
            // restored below. Only exit is refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the blocked exit
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
