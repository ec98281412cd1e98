/*
 * The tests drive MainMediaActivity, or MainActivity with homeStyle 1, against the BackendServer
 * from HomeTestBase after storing the main site. They then inspect the container fragment, its
 * resumed pages and their adapters. Source state goes through SourceRepository and ConfigStore.
 * Each tab holds a module page or a MainMediaFragment grid that pages "/itv/video/list" four items
 * at a time, with chips and a MediaFilterDialog narrowing it. Request counts from the backend show
 * how many pages a grid asked for. Some tests call callbacks or listeners directly instead of
 * going through the network or a tap.
 */
package com.bralevio.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.ModuleItemEntity;
import com.bralevio.v2.model.SourceConfig;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dialog.MediaFilterDialog;
import app.dialog.ProgressDialog;
import app.dialog.SourceMenuDialog;
import okhttp3.HttpUrl;
import store.ConfigStore;
import store.SourceRepository;

/** The lite aggregated home of one source: module page, category grid, chips, filters, paging. */
@RunWith(RobolectricTestRunner.class)
public class MediaHomeTest extends HomeTestBase {

    private MainMediaContainerFragment open() throws Exception {
        // Source "demo" shows four tabs.
        return open("demo", 4);
    }

    /** The lite home of a source of the stored main site, once its tabs are shown. */
    private MainMediaContainerFragment open(String source, int tabs) throws Exception {
        // The main site is stored before the activity is built, so it is already in place when the
        // screen starts.
        storeMainSite();
        MainMediaActivity activity = Robolectric.buildActivity(MainMediaActivity.class,
                new Intent().putExtra("source", source)).setup().get();
        // The container is found by the tag "main_container_frame". Waiting for the expected tab
        // count means the tabs have been loaded.
        MainMediaContainerFragment container = (MainMediaContainerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("main_container_frame");
        await(() -> container.filterTopAdapter.getItemCount() == tabs);
        return container;
    }

    private static <T extends Fragment> T page(MainMediaContainerFragment container, Class<T> type) throws Exception {
        // Waits until a resumed fragment of the type exists, then looks it up again, since the
        // condition cannot hand its result back.
        await(() -> find(container, type) != null);
        return find(container, type);
    }

    private static <T extends Fragment> T find(MainMediaContainerFragment container, Class<T> type) {
        for (Fragment fragment : container.activity.getSupportFragmentManager().getFragments()) {
            // Only resumed fragments count, so a page the pager keeps but does not show is passed
            // over. The first match in fragment manager order wins.
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
        }
        return null;
    }

    private static List<String> names(MainMediaFragment fragment) {
        List<String> names = new ArrayList<>();
        for (MediaItemEntity item : fragment.mediaAdapter.getData()) names.add(item.name);
        return names;
    }

    /** Switches to the "电影库" tab (filter "1") and waits for its first page. */
    private MainMediaFragment openMovies(MainMediaContainerFragment container) throws Exception {
        container.binding.filterRvTop.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waiting for four items means the first full page, which holds four, has arrived.
        MainMediaFragment fragment = page(container, MainMediaFragment.class);
        await(() -> fragment.mediaAdapter.getData().size() >= 4);
        return fragment;
    }

    private MainMediaContainerFragment openHome() throws Exception {
        storeMainSite();
        // With homeStyle 1 stored, the container is looked up in MainActivity under the tag "首页".
        ConfigStore.put("homeStyle", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MainMediaContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("首页");
    }

    @Test
    public void storedDefaultSourceIsKeptWhileTheMenuStillListsIt() throws Exception {
        ConfigStore.put("defaultSource", new SourceConfig("demo", "演示影视"));
        MainMediaContainerFragment container = openHome();
        // The menu lists "site" first, but the stored default is still listed, so it stays.
        await(() -> SourceRepository.getAll().size() == 3);
        assertEquals("演示影视", container.binding.title.getText().toString());
        assertEquals("demo", SourceRepository.getDefaultSource().source);
    }

    @Test
    public void homeEntryLoadsSourceMenuAndSwitchesSource() throws Exception {
        MainMediaContainerFragment container = openHome();
        // The first start has no source menu: it comes from /system/site/link and the first site
        // becomes the default.
        await(() -> "演示站点".equals(container.binding.title.getText().toString()));
        assertEquals(3, SourceRepository.getAll().size());
        assertEquals(View.VISIBLE, container.binding.ivSourceFitler.getVisibility());
        // Its tabs are the first site's filters; the first one shows that site's movies.
        assertEquals(2, container.filterTopAdapter.getItemCount());
        MainMediaFragment grid = page(container, MainMediaFragment.class);
        await(() -> names(grid).equals(List.of("山海之间", "归途列车")));

        // Tapping the title opens SourceMenuDialog, whose row 1 is "demo". Picking it sets the
        // title, the stored default and the tabs of that source.
        container.binding.title.performClick();
        SourceMenuDialog dialog = (SourceMenuDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.menuBinding.filterSourceRv.findViewHolderForAdapterPosition(1) != null);
        dialog.menuBinding.filterSourceRv.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("演示影视", container.binding.title.getText().toString());
        assertEquals("demo", SourceRepository.getDefaultSource().source);
        assertEquals(2, container.filterTopAdapter.getItemCount());
    }

    @Test
    public void liteHomeOfTheLiteSiteShowsItsGrid() throws Exception {
        // What the browser's lite-site check opens for the main site's lite site "site".
        MainMediaFragment grid = page(open("site", 2), MainMediaFragment.class);
        await(() -> names(grid).equals(List.of("山海之间", "归途列车")));
        assertEquals("site", grid.mediaAdapter.getItem(0).source);
    }

    @Test
    public void modulePageShowsBannerAndRowsAndOpensDetail() throws Exception {
        MainMediaContainerFragment container = open();
        MainModuleFragment module = page(container, MainModuleFragment.class);
        // The banner row is type 1, and its list holds three pages.
        await(() -> module.moduleAdapter.getData().size() > 1 && module.moduleAdapter.getData().get(0).type == 1);

        List<ModuleItemEntity> items = module.moduleAdapter.getData();
        assertEquals(3, items.get(0).list.size());
        assertEquals(2, items.get(1).type);
        assertEquals("movie", items.get(1).text);
        assertEquals(3, items.get(2).type);
        // A fresh holder bound to the banner item (after recycling) shows its pages too.
        BaseViewHolder fresh = module.moduleAdapter.createViewHolder(module.binding.moduleRv, 1);
        module.moduleAdapter.bindViewHolder(fresh, 0);
        assertEquals(3, ((ViewGroup) fresh.getView(R.id.banner)).getChildCount());

        await(() -> module.binding.moduleRv.findViewHolderForAdapterPosition(2) != null);
        // Tapping module row 2 starts MediaDetailActivity with that row's data URL as "path" and
        // the fragment's source "demo".
        module.binding.moduleRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(module.activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(items.get(2).data.url, next.getStringExtra("path"));
        assertEquals("demo", next.getStringExtra("source"));
    }

    @Test
    public void aRecreatedScreenHoldsOneContainer() throws Exception {
        storeMainSite();
        ActivityController<MainMediaActivity> controller = Robolectric.buildActivity(MainMediaActivity.class,
                new Intent().putExtra("source", "demo")).setup();
        // After recreate and idle, the restored fragments plus the new onCreate must leave exactly
        // one container.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int containers = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMediaContainerFragment) containers++;
        }
        assertEquals(1, containers);
    }

    @Test
    public void anEmptySiteListKeepsTheShownSource() throws Exception {
        MainMediaContainerFragment container = open();
        // The callback is invoked directly with an empty "sites" array. The repository empties,
        // but the container keeps showing "demo".
        new SiteConfigCallback(new MainMediaContainerFragment.SiteLinkCallback(container, true), container.activity,
                String.class).onResponse("{\"version\": 1, \"sites\": []}", 0);
        assertTrue(SourceRepository.getAll().isEmpty());
        assertEquals("demo", container.sourceKey);
    }

    @Test
    public void aTabShownAgainStartsAtItsFirstPage() throws Exception {
        MainMediaContainerFragment container = open();
        MainMediaFragment movies = openMovies(container);
        // Five items means both pages of the movie tab have loaded.
        await(() -> movies.mediaAdapter.getData().size() == 5);
        // Going round the other tabs lets the pager drop the movie tab's page; back on it, the
        // page is built anew.
        for (int tab : new int[]{3, 0, 1, 2}) {
            container.binding.filterRvTop.findViewHolderForAdapterPosition(tab).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainMediaFragment again = page(container, MainMediaFragment.class);
        await(() -> again.mediaAdapter.getData().size() == 5);
        // The new page again reaches five items in the same order, so it started over from page 1.
        assertEquals(names(movies), names(again));
    }

    @Test
    public void categoryGridPagesNarrowsByChipAndOpensDetail() throws Exception {
        MainMediaFragment fragment = openMovies(open());
        // Type "1" has five movies: page 1 holds four; the grid's load-more (six items ahead)
        // fetches page 2 as soon as page 1 is laid out.
        await(() -> fragment.mediaAdapter.getData().size() == 5);
        assertEquals(2, fragment.pageNumber);

        // The second chip is type "2": three teleplays replace the list.
        await(() -> fragment.headBinding.filterRv.findViewHolderForAdapterPosition(1) != null);
        // Chip 1 replaces the grid with that type's three items and becomes the filter adapter's
        // selection.
        fragment.headBinding.filterRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> names(fragment).equals(List.of("长安旧梦", "城市灯火", "雾中岛")));
        assertEquals(1, fragment.filterAdapter.selectedPosition);

        await(() -> fragment.binding.mediaRv.findViewHolderForAdapterPosition(1) != null);
        // Grid position 1 opens "长安旧梦", the first data item, because position 0 is the header
        // holding the chip row.
        fragment.binding.mediaRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("长安旧梦", next.getStringExtra("name"));
    }

    @Test
    public void filterDialogAreaRowNarrowsByArea() throws Exception {
        MainMediaContainerFragment container = open();
        MainMediaFragment fragment = openMovies(container);
        // The filter icon shows the fragment's filterPopup, which is also the latest
        // MediaFilterDialog.
        container.binding.ivFilterTop.performClick();
        await(() -> fragment.filterPopup.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MediaFilterDialog);

        MediaFilterDialog dialog = fragment.filterPopup;
        await(() -> dialog.binding.areaRv.findViewHolderForAdapterPosition(2) != null);
        // The area row shows the area values ("全部", then the movies' areas) and picks from them.
        View chip = dialog.binding.areaRv.findViewHolderForAdapterPosition(2).itemView;
        // Area chip 2 is "香港", and choosing it leaves one item while setting areaCode to the same
        // value.
        assertEquals("香港", ((TextView) chip.findViewById(R.id.tv_tab_name)).getText().toString());
        chip.performClick();

        await(() -> names(fragment).equals(List.of("欢乐街坊")));
        assertEquals("香港", fragment.areaCode);
    }

    /** Runs the looper a while (room for a request and its answer), then until loading is over. */
    private static void settle(MainMediaFragment fragment) throws Exception {
        // The first wait ignores app state and simply spends a second running the looper, leaving
        // time for a request and its answer.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        // The activity's ProgressDialog is read once, after that second, and may be null when
        // nothing loaded.
        ProgressDialog loading = ((AbstractActivity) fragment.activity).dialog;
        await(() -> loading == null || !loading.isShowing());
    }

    @Test
    public void aOnePageChipAsksForNoSecondPage() throws Exception {
        MainMediaFragment fragment = openMovies(open());
        settle(fragment);
        // The list requests made so far are counted after the movie grid has settled.
        int asked = backend.requestsTo("/itv/video/list");
        // The second chip is type "2": three teleplays, less than a page of four.
        fragment.headBinding.filterRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(fragment);

        // Three items are fewer than a page of four, so the chip causes one request and pageNumber
        // stays 1.
        assertEquals(asked + 1, backend.requestsTo("/itv/video/list"));
        assertEquals(1, fragment.pageNumber);
    }

    @Test
    public void aFilterWithNoHitsEmptiesTheGrid() throws Exception {
        MainMediaFragment fragment = openMovies(open());
        settle(fragment);
        MediaFilterEntity.FilterItemEntity year = new MediaFilterEntity.FilterItemEntity();
        year.filter = "1900";
        // The popup hands its choice on as its chips do; no medium of the stand-in is that old.
        fragment.filterPopup.filterListener.applyFilters(null, null, null, year, null);
        await(() -> fragment.mediaAdapter.getData().isEmpty());
    }

    @Test
    public void aFailedNextPageIsMarkedFailedAndAskedAgain() throws Exception {
        // The network fails on the movie grid's second page until the test lets it through.
        AtomicBoolean down = new AtomicBoolean(true);
        // The current OkHttpUtils client is replaced by a copy with an interceptor. It throws an
        // IOException for "/itv/video/list" with page=2 while down is set.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (down.get() && url.encodedPath().equals("/itv/video/list") && "2".equals(url.queryParameter("page"))) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build());
        MainMediaFragment fragment = openMovies(open());
        // The failed second page leaves page 1's four items and marks the load-more row as Fail.
        await(() -> fragment.mediaAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(4, fragment.mediaAdapter.getData().size());
        // The failed row's tap asks for the second page again.
        down.set(false);
        // With the network back, loadMoreToLoading retries page 2, bringing the grid to five
        // items.
        fragment.mediaAdapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> fragment.mediaAdapter.getData().size() == 5);
    }

    @Test
    public void filterIconShowsOnTheFirstVisit() throws Exception {
        MainMediaContainerFragment container = open();
        openMovies(container);
        // The filter icon must already be visible on the first visit to the movie tab.
        assertEquals(View.VISIBLE, container.binding.ivFilterTop.getVisibility());
    }
}
