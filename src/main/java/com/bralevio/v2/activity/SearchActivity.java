/*
 * Search screen with a hot keyword panel, a list of sources that support search, and a paged
 * result grid, plus a letter keypad on device type 2. keyword, selectedSource and page are shared
 * state; onEventMessage sets them and calls searchMedia. searchMedia then either queries every
 * source when the synthetic all entry is selected, or one source by page. searchZm reuses the hot
 * keyword panel for suggestions from the main site's zmSearch source. The activity registers with
 * EventBus in onViewReady and unregisters in onDestroy.
 */
package com.bralevio.v2.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.SearchHotRvAdapter;
import com.bralevio.v2.adapter.SearchMediaRvAdapter;
import com.bralevio.v2.adapter.SearchSourceRvAdapter;
import com.bralevio.v2.adapter.SearchZMRvAdapter;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SearchFieldEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SuccessCommon;
import com.bralevio.v2.model.WebData;
import com.bralevio.v2.view.TvRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.detail.listeners.SearchClickListener;
import app.detail.listeners.SearchEditorActionListener;
import app.detail.listeners.SearchListListener;
import app.detail.listeners.SearchResultCallback;
import app.detail.listeners.SearchTextWatcher;
import app.detail.listeners.SearchUniformDecoration;
import app.detail.listeners.SearchDimenDecoration;
import app.detail.listeners.SearchBottomDecoration;
import app.detail.listeners.SearchRowDecoration;
import app.detail.listeners.SearchFocusListener;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.parse.JsonSearchCallback;
import app.parse.RuleParser;
import app.parse.SearchApi;
import app.parse.SourceCookiesToken;
import app.parse.SourceHeadersToken;
import app.parse.SourceParamsToken;

import callback.ResultCallback;

import util.ToastUtil;

import store.SourceRepository;

import com.lib.net.HttpClient;

import event.MessageEvent;

public class SearchActivity extends CommonActivity {
    public static final int DEFAULT_VALUE = 0;
    public TvRecyclerView sourceRv, hotRv, searchRv, zmRv;
    public EditText searchEdit;
    public ImageView clearButton;
    public LinearLayout hotLayout, searchLayout;
    public String selectedSource, keyword;
    public int page = 1;
    public boolean searchingAll;
    public SearchHotRvAdapter hotAdapter;
    public SearchSourceRvAdapter sourceAdapter;
    public SearchMediaRvAdapter mediaAdapter;
    public SearchZMRvAdapter zmAdapter;

    /**
     * 36 keys, A to Z then 0 to 9, shown six per row in zm_rv, so six rows.
     */
    public String[] letters = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
    };

    @Override
    public View createContentView() {
        // Device type 1 uses the phone layout and type 2 the TV layout; the views looked up in
        // onViewReady must exist in whichever one is inflated.
        if (SourceRepository.getDeviceType() == 1) {
            return LayoutInflater.from(activity).inflate(R.layout.activity_search_phone, null);
        } else if (SourceRepository.getDeviceType() == 2) {
            return LayoutInflater.from(activity).inflate(R.layout.activity_search_tv, null);
        }
        return null;
    }

    @Override
    public void onViewReady() {
        // Registered first so web search events can reach onEventMessage; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        hotLayout = findViewById(R.id.hot_layout);
        searchLayout = findViewById(R.id.search_layout);

        hotRv = findViewById(R.id.hot_rv);
        hotRv.setLayoutManager(new TvRecyclerView.TvFlexboxLayoutManager(activity));
        hotRv.verticalSpacingWithMargins = SizeUtils.dp2px(20.0F);
        hotRv.horizontalSpacingWithMargins = SizeUtils.dp2px(20.0F);

        hotRv.setAdapter(hotAdapter = new SearchHotRvAdapter());
        hotRv.addItemDecoration(new SearchDimenDecoration(this));

        // Each list gets its own SearchListListener, told apart by its index: 0 letters, 1 hot
        // keywords, 2 sources, 3 load more, 4 results.
        hotAdapter.setOnItemClickListener(new SearchListListener(this, 1));

        sourceRv = findViewById(R.id.source_rv);
        sourceRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(activity));
        sourceRv.verticalSpacingWithMargins = SizeUtils.dp2px(20.0F);
        sourceRv.horizontalSpacingWithMargins = SizeUtils.dp2px(20.0F);

        sourceRv.setAdapter(sourceAdapter = new SearchSourceRvAdapter());
        sourceRv.addItemDecoration(new SearchBottomDecoration(this));

        sourceAdapter.setOnItemClickListener(new SearchListListener(this, 2));

        searchRv = findViewById(R.id.search_rv);
        // Results use two columns on device type 1 and three on device type 2.
        if (SourceRepository.getDeviceType() == 1) {
            searchRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 2));
        } else if (SourceRepository.getDeviceType() == 2) {
            searchRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 3));
        }

        searchRv.verticalSpacingWithMargins = SizeUtils.dp2px(20.0F);
        searchRv.horizontalSpacingWithMargins = SizeUtils.dp2px(20.0F);

        searchRv.setAdapter(mediaAdapter = new SearchMediaRvAdapter());
        // Load more may fire even when the first page does not fill the grid, so a short first
        // page can still ask for the next.
        mediaAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mediaAdapter.getLoadMoreModule().setOnLoadMoreListener(new SearchListListener(this, 3));

        searchRv.addItemDecoration(new SearchRowDecoration(this));
        searchRv.setOnItemFocusChangeListener(new SearchFocusListener(this));

        mediaAdapter.setOnItemClickListener(new SearchListListener(this, 4));


        // Only device type 1 has a text box with a watcher, an editor action and a clear button;
        // device type 2 wires input_other, tv_clean, tv_delete and the letter grid instead, each
        // click listener told apart by its index.
        if (SourceRepository.getDeviceType() == 1) {
            searchEdit = findViewById(R.id.et_input);
            searchEdit.addTextChangedListener(new SearchTextWatcher(this));
            searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

            clearButton = findViewById(R.id.iv_close);
            clearButton.setOnClickListener(new SearchClickListener(this, 0));

            findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this, 1));
        } else if (SourceRepository.getDeviceType() == 2) {

            // searchEdit is looked up on both device types because onEventMessage writes the
            // keyword into it.
            searchEdit = findViewById(R.id.et_input);

            findViewById(R.id.input_other).setOnClickListener(new SearchClickListener(this, 2));

            findViewById(R.id.tv_clean).setOnClickListener(new SearchClickListener(this, 3));

            findViewById(R.id.tv_delete).setOnClickListener(new SearchClickListener(this, 4));

            zmRv = findViewById(R.id.zm_rv);
            zmRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 6));
            zmRv.setAdapter(zmAdapter = new SearchZMRvAdapter());
            zmRv.addItemDecoration(new SearchUniformDecoration(this));

            zmAdapter.setOnItemClickListener(new SearchListListener(this, 0));
            // Arrays.asList wraps the letters array itself, so the grid's list has a fixed size.
            zmAdapter.setList(Arrays.asList(letters));
        }

        // Hot keywords are requested before the source list is built, on every onViewReady.
        loadHotSearch();

        List<SourceDefine> list = SourceRepository.getSourceDefines();
        if (list != null) {
            // 有搜索接口的才显示
            List<SourceDefine> arrayList = new ArrayList<>();

            for (SourceDefine site : list) {
                if (site.search != null && site.search.enable) {
                    arrayList.add(site);
                }
            }

            // When any source remains, a synthetic all entry is put first and selected, so the
            // screen starts in aggregated mode; with two searchable sources the list has three
            // entries and position 0 is all. With none, the source list stays empty and
            // selectedSource stays unset.
            if (arrayList.size() != 0) {
                SourceDefine allSite = new SourceDefine();
                allSite.source = "all";
                allSite.name = "聚合搜索";
                arrayList.add(0, allSite);

                selectedSource = arrayList.get(0).source;
                sourceAdapter.setList(arrayList);
                sourceAdapter.setSelectedPosition(0);
            }
        }
    }

    /**
     * Empties the keyword panel at once so stale entries are not shown while the request is
     * pending, switches back to the hot panel, then fills it from /itv/video/hotSearch; only list
     * success is overridden, so other outcomes use ResultCallback's own handling.
     */
    public final void loadHotSearch() {
        hotAdapter.getData().clear();
        hotAdapter.notifyDataSetChanged();
        hotLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        ResultCallback<String> webCallback = new ResultCallback<String>(activity, String.class) {

            @Override
            public void onListSuccess(List<String> list, boolean isLastPage) {
                hotAdapter.setList(list);
            }
        };

        HttpClient.getWithParams("/itv/video/hotSearch", null, new HashMap<>(), webCallback);
    }

    public final void searchMedia() {
        // A null or empty keyword does nothing, not even switching panels.
        if (TextUtils.isEmpty(keyword)) return;

        hotLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // The loading indicator stays up until a callback hides it; in the single-source branch
        // both error and success hide it.
        this.showLoading("加载中");

        if ("all".equals(selectedSource)) {
            // In aggregated mode each real source is asked for page 1 with its own
            // SearchResultCallback, skipping the all entry itself; the page field is not used
            // here.
            searchingAll = true;
            for (SourceDefine site : sourceAdapter.getData()) {
                if ("all".equals(site.source)) continue;

                SearchApi.searchMedia(site.source, 1, keyword, new SearchResultCallback(this, activity, MediaItemEntity.class));
            }
        } else {
            // A single-source search asks for the current page.
            SearchApi.searchMedia(selectedSource, page, keyword, new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    SearchActivity.this.hideLoading();
                }

                @Override
                public void onListSuccess(List<MediaItemEntity> list, boolean isLastPage) {
                    SearchActivity.this.hideLoading();

                    // An empty answer on page 1 clears old results and tells the user; an empty
                    // later page leaves the results already shown.
                    if (list == null || list.size() == 0) {
                        if (page == 1) {
                            ToastUtil.show("啥也没搜到！");
                            mediaAdapter.clear();
                        }
                    } else {
                        // Page 1 replaces the data and posts an OwnerStep 200 ms later; later
                        // pages are appended to what is shown.
                        if (page == 1) {
                            mediaAdapter.setNewInstance(list);
                            SearchActivity.this.handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 200L);
                        } else {
                            mediaAdapter.addData(list);
                        }
                    }

                    // The load-more state is completed after every successful answer, empty or
                    // not.
                    mediaAdapter.getLoadMoreModule().loadMoreComplete();
                    if (!isLastPage) {
                        mediaAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            });
        }
    }

    /**
     * Asks the main site's zmSearch source for suggestions for key and shows them in the hot
     * panel, which is first emptied and shown as in loadHotSearch. The request is built from the
     * source's search rules and sent according to its method.
     */
    public final void searchZm(String key) {
        hotAdapter.getData().clear();
        hotAdapter.notifyDataSetChanged();
        hotLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        ResultCallback<String> callback = new ResultCallback<String>(IApplication.instance, String.class) {

            @Override
            public void onListSuccess(List<String> data, boolean isLastPage) {
                hotAdapter.setList(data);
            }
        };

        SourceDefine source = SourceRepository.getMainSite().zmSearch;
        RuleParser parser = new RuleParser(source);
        SearchFieldEntity params = new SearchFieldEntity();

        String url = parser.source.search.url;

        params.key = key;

        // Without a URL no request is sent and the callback gets error 333 with an empty message.
        if (TextUtils.isEmpty(url)) {
            callback.onError(333, "");
        } else {
            // Both placeholders receive the form-encoded key, so for the key a b the URL gets a+b
            // in place of {key} or {*}.
            url = url.replace("{*}", URLEncoder.encode(key))
                    .replace("{key}", URLEncoder.encode(key));

            JsonSearchCallback webCallback = new JsonSearchCallback(parser, IApplication.instance, SuccessCommon.class, params, callback);

            // Headers default to an empty map and are replaced by the parsed withHeaders JSON when
            // it is set.
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(parser.source.search.withHeaders)) {
                headers = new Gson().fromJson(parser.source.search.withHeaders, new SourceHeadersToken(parser).getType());
            }

            // GET sends only the headers. POST sends form parameters from withParams plus the key
            // under the source's keyword field, and POST_JSON sends that same kind of map as a
            // JSON body. Any other method sends nothing, so the callback is never called.
            if ("GET".equals(parser.source.search.method)) {
                OkHttpUtils.get().url(url)
                        .headers(headers)
                        .build()
                        .execute(webCallback);
            } else if ("POST".equals(parser.source.search.method)) {
                Map<String, String> params2 = new HashMap<>();
                if (!TextUtils.isEmpty(parser.source.search.withParams)) {
                    params2 = new Gson().fromJson(parser.source.search.withParams, new SourceParamsToken(parser).getType());
                }
                // Put after parsing, so the key overrides any value withParams holds under the
                // keyword name.
                params2.put(parser.source.search.keyword, key);
                OkHttpUtils.post().url(url)
                        .headers(headers)
                        .params(params2)
                        .build()
                        .execute(webCallback);
            } else if ("POST_JSON".equals(parser.source.search.method)) {
                Map<String, String> params2 = new HashMap<>();
                if (!TextUtils.isEmpty(parser.source.search.withParams)) {
                    params2 = new Gson().fromJson(parser.source.search.withParams, new SourceCookiesToken(parser).getType());
                }
                params2.put(parser.source.search.keyword, key);
                OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8")).url(url)
                        .headers(headers)
                        .content(new Gson().toJson(params2))
                        .build()
                        .execute(webCallback);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onViewReady; without it the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so views can be touched directly.
        // The event's source and key replace the current ones, and page restarts at 1 before the
        // search runs.
        if (event.type == "WEB_SEARCH_MEDIA") {
            WebData.SearchData data = (WebData.SearchData) event.data;

            selectedSource = data.source;
            this.keyword = data.key;
            page = 1;
            // Written into the box so the shown text matches the keyword being searched.
            searchEdit.setText(keyword);
            searchMedia();

            // 定位
            List<SourceDefine> list = sourceAdapter.getData();
            // If no entry matches the event's source, the index stays 0, the first entry, which is
            // the all entry when the list was built in onViewReady.
            int sourceIndex = 0;
            if (list != null) {
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index).source.equals(selectedSource)) {
                        sourceIndex = index;
                        break;
                    }
                }
            }

            // Deferred 80 ms so the source list can update first, then positioned at sourceIndex.
            handler.postDelayed(new androidx.camera.view.ScrollToPositionTask(this, sourceIndex), 80L);
        }
    }
}
