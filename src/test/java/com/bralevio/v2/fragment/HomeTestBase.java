/*
 * Starts a BackendServer before each home test and stops it afterwards. The HTTP client,
 * HostConfig and the stored "projectHost" all point at its base URL, so the screens under test
 * call only that server. storeMainSite fetches the main site JSON and the system config and stores
 * them as the splash does. The await here only runs what the main looper already has due.
 */
package com.bralevio.v2.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lib.net.HttpClient;

import org.junit.After;
import org.junit.Before;

import com.bralevio.v2.activity.DetailTestBase;
import com.bralevio.v2.model.MainSiteEntity;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;

/** Shared set-up of the home screen tests: the backend stand-in on loopback, a phone device. */
public abstract class HomeTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        HttpClient.baseUrl = backend.baseUrl();
        HostConfig.host = backend.baseUrl();
        ConfigStore.put("projectHost", backend.baseUrl());
        ConfigStore.putInt("viewModel", 1);
        ConfigStore.put("showProtocol", false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores the backend's main site and system config as the splash does. */
    protected void storeMainSite() throws Exception {
        ConfigStore.put("mainSite", new Gson().fromJson(fetch("/data/site_main.json"), MainSiteEntity.class));
        // The system config goes through DetailTestBase's static helper, so both test bases parse
        // it the same way.
        DetailTestBase.storeSystemConfig(backend);
    }

    /**
     * Reads the whole response as UTF-8. The path is appended to the base URL, so it must start
     * with "/".
     */
    protected String fetch(String path) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds. idle() runs only tasks already due and never moves the
        // looper clock, so delayed posts do not fire during this wait, unlike
        // DetailTestBase.await.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
