/*
 * Runs SearchActivity under Robolectric against a BackendServer started for each test with a
 * device type, after the splash has run. Results are checked through the screen's adapters, its
 * page counter and the server's request log. Searches are started by button clicks, the IME search
 * action, an EventBus event and the adapters' own click listeners. Each start is followed by an
 * await that polls until the asynchronous answer lands. The last test calls RuleParser and the two
 * callbacks directly with fixed responses, with no request sent.
 */
package com.bralevio.v2.search;

import static com.bralevio.v2.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.DetailTestBase;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.model.MediaFindEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.MediaPlayEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SuccessCommon;
import com.bralevio.v2.model.WebData;
import com.bralevio.v2.view.player.PlaybackTest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.parse.MediaSearchCallback;
import app.parse.PlayUrlCallback;
import app.parse.RuleParser;
import backend.BackendServer;
import callback.ResultCallback;
import event.MessageEvent;
import spider.SpiderSite;
import store.SourceRepository;

/** The search screen against the backend stand-in's sources (its own, a scraped site, a JSON site). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private BackendServer backend;
    private ActivityController<SearchActivity> screen;

    /**
     * Undoes open() in reverse order: the search screen first, then the shared GSY player, then
     * the server.
     */
    @After
    public void stop() {
        screen.destroy();
        GSYVideoManager.instance().releaseMediaPlayer();
        backend.stop();
    }

    /**
     * The tests pass 1 for the ordinary screen and 2 for the TV keypad. The wait for hot terms
     * matters because several tests use hot row entries as search words.
     */
    private SearchActivity open(int deviceType) throws Exception {
        backend = SearchTestSupport.startBackend(deviceType);
        SearchTestSupport.runSplash();
        screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = screen.get();
        await(() -> activity.hotAdapter.getData().size() > 0);
        return activity;
    }

    /**
     * Collects each result's state text. For a search under all, this is the 来源： label of the
     * source that found the hit.
     */
    private static List<String> states(SearchActivity activity) {
        List<String> states = new ArrayList<>();
        for (MediaItemEntity item : activity.mediaAdapter.getData()) states.add(item.state);
        return states;
    }

    private static int row(SearchActivity activity, String source) {
        List<SourceDefine> rows = activity.sourceAdapter.getData();
        // An absent key fails the test with the key in the message, instead of returning an index.
        for (int i = 0; i < rows.size(); i++) if (source.equals(rows.get(i).source)) return i;
        throw new AssertionError("no row " + source);
    }

    @Test
    public void keywordSearchesEverySourceUnderAll() throws Exception {
        SearchActivity activity = open(1);
        // Row 0 is the all entry, which the keyword search runs under.
        assertEquals("all", activity.sourceAdapter.getData().get(0).source);

        activity.searchEdit.setText("长");
        activity.findViewById(R.id.tv_search).performClick();
        // The wait ends only once each of the three sources has added at least one hit.
        await(() -> states(activity).contains("来源：演示影视") && states(activity).contains("来源：网页影视")
                && states(activity).contains("来源：接口影视"));

        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        assertEquals(View.GONE, activity.hotLayout.getVisibility());
        for (MediaItemEntity item : activity.mediaAdapter.getData()) assertTrue(item.name, item.name.contains("长"));
    }

    @Test
    public void oneScrapedSourcePagesAndOpensTheDetail() throws Exception {
        SearchActivity activity = open(1);
        // The request count is taken first, so the test can prove that clicking search with an
        // empty box sends no request.
        int requests = backend.requests.size();
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("an empty keyword sends nothing", requests, backend.requests.size());
        assertEquals(View.GONE, activity.searchLayout.getVisibility());

        // Selects the webscrape row through the adapter's own listener, as a tap would.
        activity.sourceAdapter.getOnItemClickListener().onItemClick(activity.sourceAdapter, null, row(activity, "webscrape"));
        activity.searchEdit.setText("长");
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> activity.mediaAdapter.getData().size() >= 2);
        // The first page may already have triggered load-more by itself. The next load is forced
        // only while page is still 1, so the page ends at 2 either way, with the third item from
        // page 2.
        if (activity.page == 1) activity.mediaAdapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> activity.mediaAdapter.getData().size() == 3);
        assertEquals(2, activity.page);
        assertTrue(backend.requests.contains("/site/search"));
        assertEquals("长安旧梦", activity.mediaAdapter.getData().get(2).name);
        // The scraped image path is relative; the item holds it resolved against the backend's
        // base url.
        assertEquals(backend.baseUrl() + "/data/image/5.png", activity.mediaAdapter.getData().get(2).image);

        activity.mediaAdapter.getOnItemClickListener().onItemClick(activity.mediaAdapter, null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("webscrape", detail.getStringExtra("source"));
        // The detail gets the row's source and the scraped path unchanged, still relative.
        assertEquals("/site/detail/0.html", detail.getStringExtra("path"));

        // Once paid, the detail plays its first episode: the source's script rule (a Rhino function)
        // finds the video in the play page.
        DetailTestBase.pay(backend);
        // The detail screen is built from the captured intent, so it loads the same source and
        // path.
        ActivityController<MediaDetailActivity> detailScreen =
                Robolectric.buildActivity(MediaDetailActivity.class, detail).setup();
        String video = backend.baseUrl() + "/data/video/vod/0/1.mp4";
        // Waits on both the play url and the playing flag. The request check below shows the
        // episode was found through the site's play page.
        PlaybackTest.await("playing " + video, () -> video.equals(GSYVideoManager.instance().getPlayUrl()) && GSYVideoManager.instance().isPlaying());
        assertTrue(backend.requests.contains("/site/play/0-1.html"));
        // Destroyed here because stop() only destroys the search screen.
        detailScreen.destroy();
    }

    @Test
    public void tvKeypadSuggestsTitlesForWhatIsTyped() throws Exception {
        SearchActivity activity = open(2);
        activity.searchEdit.setText("长风破");
        // The delete key removes the last character, leaving 长风. The suggestions then follow the
        // shortened text.
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> !activity.hotAdapter.getData().isEmpty()
                && activity.hotAdapter.getData().stream().allMatch(name -> name.startsWith("长风")));

        assertEquals("长风", activity.searchEdit.getText().toString());
        assertTrue(activity.hotAdapter.getData().contains("长风破浪"));

        // input_other opens an AlertDialog whose view is a text field; confirming it searches that
        // text.
        activity.findViewById(R.id.input_other).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("雾");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !activity.mediaAdapter.getData().isEmpty());
        assertEquals("雾中岛", activity.mediaAdapter.getData().get(0).name);
    }

    @Test
    public void webSearchEventSelectsTheRowOfItsSource() throws Exception {
        SearchActivity activity = open(1);
        WebData.SearchData data = new WebData.SearchData();
        data.source = "jsonsite";
        data.key = "雾";
        // The event carries a source key and a keyword. The screen searches that source and moves
        // the row selection to it.
        EventBus.getDefault().post(new MessageEvent("WEB_SEARCH_MEDIA", data));
        await(() -> activity.mediaAdapter.getData().size() == 1);
        // Runs the main looper 100 ms more, so pending main-thread work such as the row selection
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("雾中岛", activity.mediaAdapter.getData().get(0).name);
        assertEquals("雾", activity.searchEdit.getText().toString());
        assertEquals(row(activity, "jsonsite"), activity.sourceAdapter.selectedPosition);
    }

    @Test
    public void tappingAHotTermSearchesIt() throws Exception {
        SearchActivity activity = open(1);
        String term = activity.hotAdapter.getItem(0);
        // A tap on hot row 0 fills the box with the term and searches it. The first hit's name
        // equals the term exactly.
        activity.hotAdapter.getOnItemClickListener().onItemClick(activity.hotAdapter, null, 0);
        await(() -> !activity.mediaAdapter.getData().isEmpty());

        assertEquals(term, activity.searchEdit.getText().toString());
        assertEquals(term, activity.mediaAdapter.getData().get(0).name);
    }

    private static List<String> names(SearchActivity activity) {
        List<String> names = new ArrayList<>();
        for (MediaItemEntity item : activity.mediaAdapter.getData()) names.add(item.name);
        return names;
    }

    /** Runs the looper a while (room for a request and its answer), then until loading is over. */
    private static void settle(SearchActivity activity) throws Exception {
        // await keeps running the looper, and the clock deadline makes this first wait last about
        // 1000 ms whatever happens.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        await(() -> activity.dialog == null || !activity.dialog.isShowing());
    }

    @Test
    public void catVodSearchListsEachItemOnceFromOneRequest() throws Exception {
        SearchActivity activity = open(1);
        // The catsite spider is set up asynchronously, so its row is chosen only once the spider
        // exists.
        await(() -> SpiderSite.forKey("catsite").spider != null);
        activity.sourceAdapter.getOnItemClickListener().onItemClick(activity.sourceAdapter, null, row(activity, "catsite"));
        // Counts earlier calls to the search endpoint, so only this search's calls are compared
        // below.
        int asked = backend.requestsTo("/site/api/search");
        // A hot term is a title of the stand-in's media, so the plug-in finds it: one page, no more.
        activity.searchEdit.setText(activity.hotAdapter.getItem(0));
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> !activity.mediaAdapter.getData().isEmpty());
        settle(activity);

        // One more request and page still 1 mean no load-more fired. Equal distinct and total
        // counts mean no item was listed twice.
        assertEquals(asked + 1, backend.requestsTo("/site/api/search"));
        assertEquals(1, activity.page);
        assertEquals(names(activity).stream().distinct().count(), names(activity).size());
    }

    @Test
    public void aNewWordAfterPagingShowsItsOwnFirstPage() throws Exception {
        SearchActivity activity = open(1);
        // Two hot terms: titles of the stand-in's media, so the scraped site finds each of them.
        String first = activity.hotAdapter.getItem(0);
        String second = activity.hotAdapter.getItem(1);
        activity.sourceAdapter.getOnItemClickListener().onItemClick(activity.sourceAdapter, null, row(activity, "webscrape"));
        activity.searchEdit.setText(first);
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> names(activity).contains(first));
        if (activity.page == 1) activity.mediaAdapter.getLoadMoreModule().loadMoreToLoading();
        settle(activity);
        assertEquals(2, activity.page);

        // The new word must replace the paged list, not add to it, so the wait also requires the
        // first word's titles to be gone.
        activity.searchEdit.setText(second);
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> names(activity).contains(second) && !names(activity).contains(first));
        if (activity.page == 1) activity.mediaAdapter.getLoadMoreModule().loadMoreToLoading();
        settle(activity);

        activity.searchEdit.setText(first);
        // Returns to the first word through the keyboard's search action. Its list must come back
        // without the second word's titles.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(activity).contains(first) && !names(activity).contains(second));
    }

    @Test
    public void rulesReadPagesWithOddClassesMissingFieldsOrNoMarker() throws Exception {
        SearchActivity activity = open(1);
        // The parser is built from the jsonsite definition held in SourceRepository.
        RuleParser parser = new RuleParser(SourceRepository.getSourceDefine("jsonsite"));
        // A selector whose class holds the word "text" still selects.
        assertEquals("雾中岛", parser.getText(Jsoup.parse("<li><p class=\"subtext\">雾中岛</p></li>").body(), "p.subtext&&text"));

        // An item lacking a field the rule names lists with that field empty, and so do the items after it.
        List<MediaItemEntity> listed = new ArrayList<>();
        // The canned answer has two items. The first has only a name, so its url and image come
        // back as empty strings. The second's relative pic is made absolute with the backend's
        // base url.
        new MediaSearchCallback(parser, activity, SuccessCommon.class, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            @Override
            public void onListSuccess(List<MediaItemEntity> data, boolean hasMore) {
                listed.addAll(data);
            }
        }).onResponse("{\"data\":{\"list\":[{\"name\":\"甲\"},{\"name\":\"乙\",\"url\":\"/site/detail/1.html\","
                + "\"pic\":\"/data/image/1.png\"}]}}", 0);
        assertEquals(2, listed.size());
        assertEquals("", listed.get(0).url);
        assertEquals("", listed.get(0).image);
        assertEquals(backend.baseUrl() + "/data/image/1.png", listed.get(1).image);

        // A play page without the marker plays the page's own address.
        MediaPlayEntity page = new MediaPlayEntity();
        page.url = backend.baseUrl() + "/site/play/0-1.html";
        page.playFind = new MediaFindEntity();
        page.playFind.parse = "webjs";
        // The marker is a JSON key prefix that the maintenance page lacks. The callback therefore
        // keeps the page's own url and marks the result LOCAL.
        page.playFind.url = "\"url\":\"";
        List<MediaPlayEntity> played = new ArrayList<>();
        new PlayUrlCallback(parser, activity, SuccessCommon.class, page, new ResultCallback<MediaPlayEntity>(activity, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity data) {
                played.add(data);
            }
        }).onResponse("<html><body>维护中</body></html>", 0);
        assertEquals(page.url, played.get(0).url);
        assertEquals("LOCAL", played.get(0).type);
    }
}
