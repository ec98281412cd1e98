/*
 * Two Robolectric tests without a backend. One edits the site list in EditWebSiteActivity and
 * checks the home of a new MainActivity. The other checks WebViewActivity's first load headers,
 * in-page links and back key.
 */
package com.bralevio.v2.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.EditWebSiteActivity;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SiteTypeEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SystemConfig;
import com.google.gson.Gson;
import com.lib.net.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import store.ConfigStore;
import store.SourceRepository;

/** Editing the site list, and the plain web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void removedSitesStayRemovedAfterRestart() {
        ConfigStore.putInt("viewModel", 2);
        ConfigStore.put("showProtocol", false);
        HttpClient.baseUrl = "http://127.0.0.1:9";
        ConfigStore.put("systemConfig", new SystemConfig());
        // Two main sites plus one user site make the three rows checked below.
        ConfigStore.put("mainSite", new Gson().fromJson(
                "{\"suggest\":{\"source\":\"demo\",\"name\":\"演示影视\",\"url\":\"\"},\"sites\":[{\"source\":\"demo\",\"name\":\"演示影视\"},{\"source\":\"news\",\"name\":\"新闻\"}]}", MainSiteEntity.class));
        ConfigStore.put("userSites", new ArrayList<>(Arrays.asList(new SourceConfig("mine", "我的站"))));

        EditWebSiteActivity edit = Robolectric.buildActivity(EditWebSiteActivity.class).setup().get();
        assertEquals(3, edit.siteAdapter.getData().size());
        // Each click on row 0 removes it; the asserts show the user site listed first, so the two
        // clicks drop "mine" and then "demo".
        edit.siteAdapter.getOnItemClickListener().onItemClick(edit.siteAdapter, new View(edit), 0);
        edit.siteAdapter.getOnItemClickListener().onItemClick(edit.siteAdapter, new View(edit), 0);
        assertEquals("news", edit.siteAdapter.getData().get(0).source);

        // A new MainActivity reads the stored list again, as after a restart.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainSiteFragment home = (MainSiteFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        List<String> shown = new ArrayList<>();
        for (SiteTypeEntity item : home.siteAdapter.getData()) {
            // Rows of type 3 carry a site; only those are collected.
            if (item.type == 3) shown.add(item.data.source);
        }
        assertEquals(Arrays.asList("news"), shown);
        assertTrue(SourceRepository.getUserSites().isEmpty());
    }

    @Test
    public void webPageKeepsLinksInsideAndBackGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://127.0.0.1:9/view/terms");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.binding.webView;
        assertEquals("http://127.0.0.1:9/view/terms", shadowOf(web).getLastLoadedUrl());
        // The first load carries an appId header of "14000".
        assertEquals("14000", shadowOf(web).getLastAdditionalHttpHeaders().get("appId"));

        // Links return true and are loaded in the same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/view/privacy"));
        assertEquals("http://127.0.0.1:9/view/privacy", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).setCanGoBack(true);
        // With canGoBack true, back calls goBack once and leaves the activity open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
