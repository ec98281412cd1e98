/*
 * Tests the plug-in sources that the splash sets up, under Robolectric. Each test starts a fresh
 * local backend with startBackend and runs the splash, so module.jar and the spider sites are in
 * place. It then drives spider tasks, screens or the jar download path, and checks what arrives.
 * Tasks run on plain threads and report through Answer, whose await pumps the main looper until a
 * value lands. stop shuts the backend after each test; startBackend clears the static loader and
 * site caches at the next test's start.
 */
package com.bralevio.v2.search;

import static com.bralevio.v2.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.fragment.MainMediaFragment;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.MediaPlayEntity;
import com.bralevio.v2.model.SpiderEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.parse.SearchApi;
import backend.BackendServer;
import callback.ResultCallback;
import spider.DexLoaderCache;
import spider.MediaDetailPlayTask;
import spider.MediaListLoadTask;
import spider.ModuleDownloader;
import spider.SpiderCallTask;
import spider.SpiderInstance;
import spider.SpiderSite;
import store.ConfigStore;
import store.SourceRepository;

/** Plug-in sources after the splash: the module's spider and a CatVod spider, and the jar check. */
@RunWith(RobolectricTestRunner.class)
public class SpiderPluginTest {

    /**
     * Assigned in the first line of every test; stop relies on it being set.
     */
    private BackendServer backend;

    /**
     * Runs after each test, failed ones included, so the next test can start its own backend.
     */
    @After
    public void stop() {
        backend.stop();
    }

    /** A callback keeping what arrives, as the screens' callbacks receive it. */
    private static final class Answer<T> extends ResultCallback<T> {
        /**
         * Holds the single result or the list as Object, so callers cast to T or List<T> by the
         * callback the task used; await reads null as "not yet".
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        Answer(Class<T> type) {
            // The element class tells ResultCallback what type the task answers with.
            super(RuntimeEnvironment.getApplication(), type);
        }

        @Override
        public void onSuccess(T data) {
            value.set(data);
        }

        @Override
        public void onListSuccess(List<T> data, boolean hasMore) {
            value.set(data);
        }

        /**
         * Pumps the main looper through SearchTestSupport.await until a value is set, and fails
         * after 15 seconds if none arrives.
         */
        Object await() throws InterruptedException {
            SearchTestSupport.await(() -> value.get() != null);
            return value.get();
        }
    }

    /**
     * Where the app keeps downloaded jars, under its internal files directory; tests check
     * module.jar and catvod.jar here.
     */
    private static File moduleFile(String name) {
        return new File(PathUtils.getInternalAppFilesPath() + "/module/" + name);
    }

    @Test
    public void moduleSpiderListsSearchesDetailsAndPlays() throws Exception {
        backend = SearchTestSupport.startBackend(1);
        SearchTestSupport.runSplash();
        assertTrue(moduleFile("module.jar").isFile());
        SpiderInstance spider = SpiderInstance.getInstance("kusite");
        assertTrue(spider.checkMethod("list"));

        Answer<MediaItemEntity> list = new Answer<>(MediaItemEntity.class);
        // The task is a Runnable started on its own thread; the empty strings leave the filter
        // arguments unset.
        new Thread(new MediaListLoadTask(spider, "kusite", "2", "", "", "", "", 1, list)).start();
        assertEquals("长安旧梦", ((List<MediaItemEntity>) list.await()).get(0).name);

        Answer<MediaItemEntity> found = new Answer<>(MediaItemEntity.class);
        SearchApi.searchMedia("kusite", 1, "雾", found);
        MediaItemEntity hit = ((List<MediaItemEntity>) found.await()).get(0);
        assertEquals("雾中岛", hit.name);

        Answer<MediaDetailEntity> detail = new Answer<>(MediaDetailEntity.class);
        // With the last argument 0 the task answers a MediaDetailEntity, and with 1 (below) a
        // MediaPlayEntity, as the callback types here show.
        new Thread(new MediaDetailPlayTask(spider, hit.url, detail, 0)).start();
        MediaDetailEntity entity = (MediaDetailEntity) detail.await();
        assertEquals("雾中岛", entity.name);
        assertEquals(3, entity.play.size());

        Answer<MediaPlayEntity> play = new Answer<>(MediaPlayEntity.class);
        // Index 1 picks the second of the three episodes checked above.
        new Thread(new MediaDetailPlayTask(spider, entity.play.get(1).url, play, 1)).start();
        // Play addresses point at the local backend, so the expected URL is built from its base
        // URL.
        assertEquals(backend.baseUrl() + "/data/video/vod/7/2.mp4", ((MediaPlayEntity) play.await()).url);
    }

    @Test
    public void moduleSourceHomeShowsTheSpidersGrid() throws Exception {
        backend = SearchTestSupport.startBackend(1);
        SearchTestSupport.runSplash();
        // The aggregated home stores the menu sites; the module source is one of them.
        ConfigStore.put("homeStyle", 1);
        // Building MainActivity stores the menu sites; the wait ends once kusite's config is
        // stored, before its home is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> SourceRepository.getSourceConfig("kusite") != null);

        MainMediaActivity home = Robolectric.buildActivity(MainMediaActivity.class,
                new Intent().putExtra("source", "kusite")).setup().get();
        // The container fragment is found by its tag, and its title shows the source's name.
        MainMediaContainerFragment container = (MainMediaContainerFragment) home.getSupportFragmentManager()
                .findFragmentByTag("main_container_frame");
        assertEquals("模块影视", container.binding.title.getText().toString());
        // The list arrives asynchronously, so this waits for a resumed grid with at least two
        // items.
        await(() -> grid(home) != null && grid(home).mediaAdapter.getData().size() >= 2);
        // The first tab (type "1") as the spider lists it from the video site.
        assertEquals("长风破浪", grid(home).mediaAdapter.getItem(0).name);
        assertEquals("kusite", grid(home).mediaAdapter.getItem(0).source);
    }

    /**
     * Returns the first resumed MainMediaFragment, i.e. the visible tab, or null before any
     * resumes; callers check for null before reading it.
     */
    private static MainMediaFragment grid(MainMediaActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMediaFragment && fragment.isResumed()) return (MainMediaFragment) fragment;
        }
        return null;
    }

    @Test
    public void jarIsLoadedOnlyWhenItsMd5Matches() throws Exception {
        backend = SearchTestSupport.startBackend(1);
        SearchTestSupport.runSplash();
        File jar = moduleFile("catvod.jar");
        String expected = FileUtils.getFileMD5ToString(SearchTestSupport.dataFile("jar/catvod.jar"));
        // Waits until the downloaded catvod.jar has the same md5 as the backend's copy.
        await(() -> jar.isFile() && expected.equalsIgnoreCase(FileUtils.getFileMD5ToString(jar)));

        // Overwrites the jar so its md5 no longer matches the published one.
        Files.write(jar.toPath(), "not the published jar".getBytes());
        // Dropping the loader cache and the sites makes forKey build catsite again from the stored
        // config.
        DexLoaderCache.instance = null;
        SpiderSite.sites.clear();
        // Downloads so far, so the next assert can require exactly one more.
        int fetched = backend.requestsTo("/data/jar/catvod.jar");
        SpiderSite.forKey("catsite");

        // The mismatch causes one new download, which restores the matching md5.
        await(() -> expected.equalsIgnoreCase(FileUtils.getFileMD5ToString(jar)));
        assertEquals(fetched + 1, backend.requestsTo("/data/jar/catvod.jar"));
        // The next phase starts only once the spider is loaded and no download is running.
        await(() -> SpiderSite.forKey("catsite").spider != null && ModuleDownloader.downloadingUrls.isEmpty());

        // A jar setting without its md5 is fetched again, and still not loaded after the download.
        SpiderEntity config = ConfigStore.get("spiderConfig", new SpiderEntity());
        // Keeps the part before ";md5;", leaving the jar setting without its md5.
        config.trdSpider = config.trdSpider.split(";md5;")[0];
        ConfigStore.put("spiderConfig", config);
        DexLoaderCache.instance = null;
        SpiderSite.sites.clear();
        // Without a verified jar the site has no spider right away.
        assertNull(SpiderSite.forKey("catsite").spider);
        // A second fresh download (fetched + 2) must happen and finish.
        await(() -> backend.requestsTo("/data/jar/catvod.jar") == fetched + 2 && ModuleDownloader.downloadingUrls.isEmpty());
        // Even after that download, the loader cache has no entry for catvod.jar.
        assertFalse(DexLoaderCache.getInstance().loaders.containsKey("catvod.jar"));
    }

    @Test
    public void catVodSourceDetailsOnTheDetailScreenAndPlays() throws Exception {
        backend = SearchTestSupport.startBackend(1);
        SearchTestSupport.runSplash();
        // The CatVod spider loads after the splash, so the detail screen waits for it.
        await(() -> SpiderSite.forKey("catsite").spider != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("source", "catsite").putExtra("path", "6").putExtra("name", "城市灯火");
        ActivityController<MediaDetailActivity> screen = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup();
        MediaDetailActivity activity = screen.get();

        // The title appears once the detail has loaded; the episode list then holds four entries.
        await(() -> "城市灯火".equals(activity.binding7.tvTitle.getText().toString()));
        assertEquals(4, activity.playAdapter.getData().size());

        Answer<MediaPlayEntity> play = new Answer<>(MediaPlayEntity.class);
        // The fourth episode's URL goes through SpiderCallTask with mode 0, and a MediaPlayEntity
        // comes back.
        new Thread(new SpiderCallTask(SpiderSite.forKey("catsite"), activity.playAdapter.getItem(3).url, play, 0)).start();
        assertEquals(backend.baseUrl() + "/data/video/vod/6/4.mp4", ((MediaPlayEntity) play.await()).url);
        // Ends the screen's lifecycle before the test returns.
        screen.destroy();
    }
}
