/*
 * Checks the site home fragment that MainActivity shows under the tag 首页, with the main site
 * stored and home style 0. Any ads, user sites or deleted system sites are stored in ConfigStore
 * before open(), because open() builds the activity. Each click is followed by a read of the next
 * started intent, to check which activity and which extras it leads to. sources() flattens the
 * grid into one list, so its order and members can be compared in a single assertEquals.
 */
package com.bralevio.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.EditWebSiteActivity;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.SiteTypeEntity;
import com.bralevio.v2.model.SourceConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import store.ConfigStore;

/** The site home: the grid built from the stored main site, and a site click. */
@RunWith(RobolectricTestRunner.class)
public class SiteHomeTest extends HomeTestBase {

    private MainSiteFragment open() throws Exception {
        storeMainSite();
        // Pins home style 0 before the activity starts. The cast below expects the 首页 fragment to
        // be a MainSiteFragment.
        ConfigStore.put("homeStyle", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainSiteFragment fragment = (MainSiteFragment) activity.getSupportFragmentManager().findFragmentByTag("首页");
        // Position 0 is the header; position 1 is the first grid row, so once it has a holder the
        // grid has been filled.
        await(() -> fragment.binding.mainRv.findViewHolderForAdapterPosition(1) != null);
        return fragment;
    }

    private static List<String> sources(MainSiteFragment fragment) {
        List<String> sources = new ArrayList<>();
        for (SiteTypeEntity item : fragment.siteAdapter.getData()) {
            // Type-3 rows are sites and are named by their source key. Every other row is named
            // "type" plus its number, so a type-2 row becomes "type2".
            sources.add(item.type == 3 ? item.data.source : "type" + item.type);
        }
        return sources;
    }

    @Test
    public void siteClickOpensBrowser() throws Exception {
        MainSiteFragment fragment = open();
        // The grid is a type-2 row, then the system site demo, then site, which puts site at
        // position 2.
        assertEquals(List.of("type2", "demo", "site"), sources(fragment));

        fragment.binding.mainRv.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("site", next.getStringExtra("source"));
        // The url is absolute: the site's config page under the backend's base url.
        assertEquals(backend.baseUrl() + "/view/site/config", next.getStringExtra("url"));
    }

    @Test
    public void headerAndTopIconsOpenWhatTheyName() throws Exception {
        MainSiteFragment fragment = open();
        // Position 0 is the header row that holds the search box and the go button.
        View header = fragment.binding.mainRv.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) header.findViewById(R.id.et_search)).setText("长风");
        header.findViewById(R.id.iv_go).performClick();
        // Plain text goes into the main site's searchUrl, unparsed: the site's search page lists the hits.
        Intent search = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), search.getComponent().getClassName());
        // The keyword is percent-encoded as UTF-8, so the url the app builds must match this
        // encoding exactly.
        String searchPage = "/site/search?wd=" + URLEncoder.encode("长风", "UTF-8");
        assertEquals(backend.baseUrl() + searchPage, search.getStringExtra("url"));
        assertTrue(fetch(searchPage).contains("长风破浪"));
        assertFalse(search.getBooleanExtra("autoParse", true));
        // A typed address opens as given, to be sniffed: the served config has the lite check on.
        String page = backend.baseUrl() + "/data/page/vod/5/1.html";
        ((EditText) header.findViewById(R.id.et_search)).setText(page);
        header.findViewById(R.id.iv_go).performClick();
        Intent typed = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(page, typed.getStringExtra("url"));
        assertTrue(typed.getBooleanExtra("autoParse", false));

        // The edit icon opens the site editor. The top input icon opens the config page in
        // WebViewActivity, not in the browser.
        fragment.binding.ivSiteEdit.performClick();
        assertEquals(EditWebSiteActivity.class.getName(),
                shadowOf(fragment.activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.ivInputTop.performClick();
        Intent add = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/view/site/config", add.getStringExtra("url"));
    }

    @Test
    public void bannerAdOpensItsTargetInTheBrowser() throws Exception {
        // The ads as the splash stores them: its answer to the splash's own ask holds the banner too.
        JsonObject answer = JsonParser.parseString(fetch("/api/ad/list?type=splash")).getAsJsonObject();
        // The answer's data array is read into AdEntity objects and stored under adImage as a
        // mutable list, before open() builds the page.
        ConfigStore.put("adImage", new ArrayList<>(List.of(new Gson().fromJson(answer.get("data"), AdEntity[].class))));
        MainSiteFragment fragment = open();
        BannerViewPager banner = fragment.binding.mainRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One child means the stored list yields exactly one banner page.
        assertEquals(1, banner.getChildCount());

        banner.getChildAt(0).performClick();
        Intent next = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/view/site/config", next.getStringExtra("url"));
        // The ad target opens with autoParse on, whereas the plain-text search above opened with
        // it off.
        assertTrue(next.getBooleanExtra("autoParse", false));
    }

    @Test
    public void userSitesComeFirstAndDeletedSystemSitesAreLeftOut() throws Exception {
        // Both lists are stored as mutable lists before open(), so the grid is built from them.
        ConfigStore.put("userSites", new ArrayList<>(List.of(new SourceConfig("mine", "我的站点"))));
        ConfigStore.put("deleteSystemSite", new ArrayList<>(Collections.singletonList("demo")));
        MainSiteFragment fragment = open();
        // The user site mine comes right after the type-2 row, and demo, being listed as deleted,
        // drops out, leaving only site among the system sites.
        assertEquals(List.of("type2", "mine", "site"), sources(fragment));
    }
}
