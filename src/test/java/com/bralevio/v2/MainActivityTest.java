/*
 * Robolectric tests of MainActivity with the store primed as a phone (viewModel 1), consent
 * already given, an empty SystemConfig and a main site with a suggested source. A local server
 * fails every background request. One test clicks the second bottom tab and checks the fragment
 * swap by tag. The other runs the activity through stop and restart and checks that the home
 * fragment is still there.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SystemConfig;
import com.lib.net.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;

import store.ConfigStore;

/** The home shell: its tabs and the fragment each one shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;

    @Before
    public void start() throws Exception {
        // The background checks of the home screen get an empty failure from a local server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        HttpClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The device type is stored up front, so the screen starts with it already decided instead
        // of 0.
        ConfigStore.putInt("viewModel", 1);
        // False matches the stored state after consent was accepted, as SplashActivityTest checks.
        ConfigStore.put("showProtocol", false);
        ConfigStore.put("systemConfig", new SystemConfig());
        MainSiteEntity mainSite = new MainSiteEntity();
        mainSite.suggest = new SourceConfig("demo", "演示影视");
        ConfigStore.put("mainSite", mainSite);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager manager = activity.getSupportFragmentManager();
        assertEquals(View.VISIBLE, activity.binding2.mainBottomTabRv.getVisibility());
        // The bar is expected to hold two tabs, and the home fragment is attached under tag 首页
        // before any click.
        assertEquals(2, activity.tabAdapter.getItemCount());
        assertTrue(manager.findFragmentByTag("首页") instanceof MainSiteFragment);

        // A real click on the second holder goes through the tab adapter, so currentTab and
        // selectedPosition are checked as well; the idle above lets the list lay out its holders
        // first.
        activity.binding2.mainBottomTabRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment my = manager.findFragmentByTag("我的");
        assertTrue(my instanceof MyFragment);
        // Switching hides the old fragment rather than removing it, so 首页 is still found by tag
        // but hidden.
        assertFalse(my.isHidden());
        assertTrue(manager.findFragmentByTag("首页").isHidden());
        assertEquals(1, activity.currentTab);
        assertEquals(1, activity.tabAdapter.selectedPosition);
    }

    @Test
    public void leavingForAnotherScreenAndBackKeepsTheHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening another screen pauses and stops the home; back restarts it.
        controller.pause().stop().restart().start().resume();
        // Runs anything the restart queued before checking the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        // The same tag still maps to a MainSiteFragment after the restart.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("首页") instanceof MainSiteFragment);
        assertFalse(controller.get().isFinishing());
    }
}
