/*
 * Shows the detail screen for one media item. It reads a source key, path and name from the
 * launching intent, picks a player engine, fetches the item's details and, alongside that,
 * searches every enabled source for the same name. Details arrive through detailResultCallback,
 * which fills the text views and the line and like lists and then calls showPlayLists to build the
 * episodes, their groups and the starting episode from saved history. Search results are added to
 * the source list. State is kept in public fields, and each listener and decoration is built with
 * this activity. EventBus messages open pay and ad dialogs, toggle the extra-line button and drive
 * automatic switching to the next line or source after a playback error.
 */
package com.bralevio.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.adapter.DetailSourceRvAdapter;
import com.bralevio.v2.adapter.DetailsLikeRvAdapter;
import com.bralevio.v2.databinding.ActivityMediaDetailBinding;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SearchFieldEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SourceSearchEntity;
import com.bralevio.v2.model.SuccessCommon;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.utils.PinyinUtils;
import com.bralevio.v2.view.TvRecyclerView;
import com.lib.net.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.detail.listeners.DetailItemClickListener;
import app.detail.listeners.DetailSpacingDecoration;
import app.detail.listeners.FocusChangeListener;
import app.detail.listeners.GroupSpacingDecoration;
import app.detail.listeners.LineSpacingDecoration;
import app.detail.listeners.MediaDetailClickListener;
import app.detail.listeners.NextFocusUpListener;
import app.detail.listeners.NoOpFocusListener;
import app.detail.listeners.PlayFocusUpListener;
import app.detail.listeners.PlayListSelectListener;
import app.detail.listeners.PlaySpacingDecoration;
import app.detail.listeners.SourceFocusDownListener;
import app.detail.listeners.SourceSpacingDecoration;

import app.dialog.AdStatusDialog;
import app.dialog.AutoSwitchDialog;
import app.dialog.PayQrDialog;

import app.parse.RuleParser;
import app.parse.SearchHeadersToken;
import app.parse.PostJsonParamsToken;
import app.parse.SearchParamsToken;
import app.parse.SearchResultCallback;

import spider.MediaDetailPlayTask;
import spider.SpiderCallTask;
import spider.SpiderInstance;
import spider.SpiderProxy;
import spider.SpiderSite;

import callback.ResultCallback;
import util.ToastUtil;
import store.ConfigStore;
import store.SourceRepository;
import event.MessageEvent;
import app.player.IjkPlayerFactory;
import app.player.PlayerFactory;
import app.player.DefaultPlayerFactory;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * All state lives in public fields because each listener and decoration below is constructed with
 * this activity rather than with the values it needs.
 */
public class MediaDetailActivity extends CommonActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * View binding created in createContentView; every view access in this class goes through it,
     * so it must exist before onViewReady runs.
     */
    public ActivityMediaDetailBinding binding7;
    public DetailSourceRvAdapter sourceAdapter;
    /**
     * Position in the source list that automatic switching treats as current; it is only advanced
     * in onEventMessage and starts at 0.
     */
    public int sourceIndex = 0;
    /**
     * Source key from the "source" intent extra; it selects the source definition or config for
     * loading, player choice and teardown.
     */
    public String sourceKey;
    /**
     * Item path from the "path" intent extra; it is passed through SpiderProxy.fixPath before any
     * request, and it is stored as the url of the current source's entry.
     */
    public String mediaPath;
    /**
     * Name from the "name" intent extra, used as the keyword for the cross-source search; if it is
     * empty, no search runs.
     */
    public String mediaName;
    /**
     * Last successful detail result; null until detailResultCallback succeeds, and showPlayLists,
     * getHistory and saveHistory all read it.
     */
    public MediaDetailEntity detailEntity;
    public DetailLineRvAdapter lineAdapter;
    public DetailPlayRvAdapter playAdapter;
    public DetailGroupRvAdapter groupAdapter;
    /**
     * Index of the line that automatic switching treats as current; PLAY_ERROR_TRY_NEXT moves it
     * forward by one.
     */
    public int lineIndex;
    public DetailsLikeRvAdapter likeAdapter;
    /**
     * Kept as fields so onEventMessage can simulate a tap on the next source or line by calling
     * onItemClick directly.
     */
    public OnItemClickListener sourceClickListener, lineClickListener;

    @Override
    public View createContentView() {
        // Inflated with the activity's own inflater and no parent; the root is returned for the
        // base class to install as the content view.
        binding7 = ActivityMediaDetailBinding.inflate(LayoutInflater.from(activity));
        return binding7.getRoot();
    }

    @Override
    public void onViewReady() {
        // Registers for the @Subscribe handler onEventMessage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Device type 1 gets a vertical layout with a 280dp player above the info panel and a
        // black status bar; type 2 keeps the default arrangement with 15dp outer padding, a player
        // background image and a 32dp info margin; other values change nothing.
        if (SourceRepository.getDeviceType() == 1) {
            binding7.detailMain.setPadding(0, 0, 0, 0);

            final Activity act = activity;
            final int matchColor = getResources().getColor(R.color.black);
            // Makes the status bar transparent, then places a black view of status-bar height in
            // the content frame to colour it.
            BarUtils.transparentStatusBar(act);
            Window window = act.getWindow();
            ViewGroup decorView = (ViewGroup) window.findViewById(android.R.id.content);
            // Reuses the view tagged TAG_STATUS_BAR if an earlier pass added one, so repeated
            // setup never stacks a second bar view.
            View statusBarView = decorView.findViewWithTag("TAG_STATUS_BAR");
            if (statusBarView != null) {
                if (statusBarView.getVisibility() == View.GONE) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(matchColor);
            } else {
                Context context = window.getContext();
                statusBarView = new View(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());
                statusBarView.setLayoutParams(layoutParams);
                statusBarView.setBackgroundColor(matchColor);
                statusBarView.setTag("TAG_STATUS_BAR");
                decorView.addView(statusBarView);
            }

            binding7.topLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    binding7.kPlayView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = SizeUtils.dp2px(280);
            // Weight 0 with a fixed height stops the player from sharing leftover space in the now
            // vertical top layout.
            layoutParams.weight = 0;
            binding7.kPlayView.setLayoutParams(layoutParams);
            binding7.kPlayView.setBackgroundColor(getResources().getColor(R.color.black));

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                    binding7.topInfoLayout.getLayoutParams();
            layoutParams2.weight = 0;
            layoutParams2.leftMargin = SizeUtils.dp2px(10);
            layoutParams2.topMargin = SizeUtils.dp2px(10);
            layoutParams2.rightMargin = SizeUtils.dp2px(10);
            binding7.topInfoLayout.setLayoutParams(layoutParams2);

            binding7.playLayout.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
            binding7.likeLayout.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        } else if (SourceRepository.getDeviceType() == 2) {
            binding7.detailMain.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            binding7.kPlayView.setBackgroundResource(R.drawable.ic_kv_player_backgroud);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                    binding7.topInfoLayout.getLayoutParams();
            layoutParams2.leftMargin = SizeUtils.dp2px(32);
            binding7.topInfoLayout.setLayoutParams(layoutParams2);
        }

        // 调用 MediaDetailClickListener
        binding7.fullFrame.setOnClickListener(new MediaDetailClickListener(this, 0));
        binding7.descFrame.setOnClickListener(new MediaDetailClickListener(this, 1));
        binding7.setFrame.setOnClickListener(new MediaDetailClickListener(this, 2));
        binding7.setFrame.setFocus2Right(false);
        binding7.lineFrame.setOnClickListener(new MediaDetailClickListener(this, 3));

        // 调用 FocusChangeListener
        binding7.kPlayView.setOnFocusChangeListener(new FocusChangeListener(this));

        // 调用 PlayListSelectListener
        binding7.kPlayView.setDetailListener(new PlayListSelectListener(this));

        // 调用 SourceSpacingDecoration
        binding7.sourceRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(
                this.activity, LinearLayoutManager.HORIZONTAL, false));
        binding7.sourceRv.setSpacingWithMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        binding7.sourceRv.setAdapter(sourceAdapter = new DetailSourceRvAdapter());
        binding7.sourceRv.addItemDecoration(new SourceSpacingDecoration(this));
        binding7.sourceRv.setOnItemFocusChangeListener(new NoOpFocusListener(this));
        // The number passed to DetailItemClickListener tells it which list it serves: 0 sources, 1
        // lines, 2 episodes, 3 episode groups, 4 liked items.
        sourceAdapter.setOnItemClickListener(sourceClickListener = new DetailItemClickListener(this, 0));

        // 调用 LineSpacingDecoration 和 SourceFocusDownListener
        binding7.lineRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(
                this.activity, LinearLayoutManager.HORIZONTAL, false));
        binding7.lineRv.setSpacingWithMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        binding7.lineRv.setAdapter(lineAdapter = new DetailLineRvAdapter());
        binding7.lineRv.addItemDecoration(new LineSpacingDecoration(this));
        binding7.lineRv.setOnItemFocusChangeListener(new SourceFocusDownListener(this));
        lineAdapter.setOnItemClickListener(lineClickListener = new DetailItemClickListener(this, 1));

        // 调用 PlaySpacingDecoration 和 PlayFocusUpListener
        binding7.playListRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(
                this.activity, LinearLayoutManager.HORIZONTAL, false));
        binding7.playListRv.setSpacingWithMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        binding7.playListRv.setAdapter(playAdapter = new DetailPlayRvAdapter());
        binding7.playListRv.addItemDecoration(new PlaySpacingDecoration(this));
        binding7.playListRv.setOnItemFocusChangeListener(new PlayFocusUpListener(this));
        playAdapter.setOnItemClickListener(new DetailItemClickListener(this, 2));

        // 调用 GroupSpacingDecoration 和 DetailItemClickListener
        binding7.playGroupRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(
                this.activity, LinearLayoutManager.HORIZONTAL, false));
        binding7.playGroupRv.setSpacingWithMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        binding7.playGroupRv.setAdapter(groupAdapter = new DetailGroupRvAdapter());
        binding7.playGroupRv.addItemDecoration(new GroupSpacingDecoration(this));
        groupAdapter.setOnItemClickListener(new DetailItemClickListener(this, 3));

        // 调用 DetailSpacingDecoration 和 NextFocusUpListener
        binding7.likeRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(
                this.activity, LinearLayoutManager.HORIZONTAL, false));
        binding7.likeRv.setSpacingWithMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        binding7.likeRv.setAdapter(likeAdapter = new DetailsLikeRvAdapter());
        binding7.likeRv.addItemDecoration(new DetailSpacingDecoration(this));
        binding7.likeRv.setOnItemFocusChangeListener(new NextFocusUpListener(this));
        likeAdapter.setOnItemClickListener(new DetailItemClickListener(this, 4));

        // The intent extras must be read before the three calls below, which all depend on
        // sourceKey, mediaPath or mediaName.
        sourceKey = getIntent().getStringExtra("source");
        mediaPath = getIntent().getStringExtra("path");
        mediaName = getIntent().getStringExtra("name");
        // The player engine is chosen before any details are loaded.
        selectPlayer();
        loadDetail();
        searchSources();

    }

    /**
     * Hands the chosen line and episode to the player view unless a pay check blocks it. When
     * checkPay is on, a stored payStatus of false opens the pay QR dialog, marks it shown and
     * returns without playing.
     */
    public final void playDetail(MediaDetailEntity entity, int lineIndex, int index) {
        SystemConfig systemConfig = SourceRepository.getSystemConfig();
        if (systemConfig != null && systemConfig.checkPay) {
            SystemConfig systemConfig0 = SourceRepository.getSystemConfig();
            // This becomes the payStatus fallback when none is stored, so it is true only when the
            // config says not to show the dialog by default. With defaultShowDialog false the
            // fallback is true and playback proceeds; with it true the fallback is false and the
            // dialog appears.
            boolean defaultShowDialog = systemConfig0 != null && !systemConfig0.defaultShowDialog;
            if (!ConfigStore.getBoolean("payStatus", defaultShowDialog)) {
                new PayQrDialog(activity).show();
                SourceRepository.setPayDialogShown(true);
                return;
            }
        }
        binding7.kPlayView.setData(entity, lineIndex, index);
    }

    /**
     * Builds a history record by serialising detailEntity to JSON and reading it back as a
     * HistoryEntity, so fields whose JSON names match are carried over. It then records the
     * episode index and the item's source. detailEntity must already be loaded.
     */
    public final void saveHistory(MediaDetailEntity.PlayItemEntity item, int lastIndex) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(detailEntity);
        HistoryEntity history = gson.fromJson(jsonString, HistoryEntity.class);
        history.playIndex = lastIndex;
        history.source = item.source;
        SourceRepository.saveHistory(history);
    }

    /**
     * Chooses one of three ways to fetch details and gives each the same callback. Spider sources
     * that offer "details" run a MediaDetailPlayTask on a new thread. Spider sources with a
     * spiderApi and detail.withTrd run a SpiderCallTask through SpiderSite. Every other case falls
     * through to an HTTP GET.
     */
    public final void loadDetail() {
        if (TextUtils.isEmpty(sourceKey)) {
            ToastUtil.show("未知请求源");
            return;
        }
        if (TextUtils.isEmpty(mediaPath)) {
            ToastUtil.show("请求连接错误");
            return;
        }
        // The loading indicator is hidden only by the callback's onError or onSuccess.
        showLoading("");
        ResultCallback callback = detailResultCallback();
        // If the definition has no detail section, the defaults stay: an empty pathFix and no
        // withTrd route.
        String pathFix = "";
        boolean withTrd = false;
        SourceDefine sourceDefine = SourceRepository.getSourceDefine(sourceKey);
        if (sourceDefine != null) {
            SourceDefine.DetailEntity detailEntity = sourceDefine.detail;
            if (detailEntity != null) {
                pathFix = sourceDefine.detail.pathFix;
                withTrd = sourceDefine.detail.withTrd;
            }
            if ("spider".equals(sourceDefine.sourceType)) {
                SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                if (spider.checkMethod("details")) {
                    // The last argument to fixPath differs by route: false for the spider
                    // "details" call and the plain HTTP request, true for the SpiderCallTask
                    // route.
                    String requestPath = SpiderProxy.fixPath(pathFix, mediaPath, false);
                    new Thread(new MediaDetailPlayTask(spider, requestPath, callback, 0)).start();
                    return;
                } else if (!TextUtils.isEmpty(sourceDefine.spiderApi) && withTrd) {
                    String requestPath = SpiderProxy.fixPath(pathFix, mediaPath, true);
                    SpiderSite site = SpiderSite.forKey(sourceDefine.source);
                    Thread thread = new Thread(new SpiderCallTask(site, requestPath, callback, 1));
                    thread.start();
                    return;
                }
            }
        }
        // Fallback request to the app's own endpoint, sent with the source key and the fixed path
        // as query parameters.
        Map<String, String> params = new HashMap<>();
        params.put("source", sourceKey);
        params.put("path", SpiderProxy.fixPath(pathFix, mediaPath, false));
        HttpClient.get("/itv/video/details", params, callback);
    }

    /**
     * Builds the callback that fills the screen from a MediaDetailEntity. A null result shows a
     * toast and leaves the previous state untouched; otherwise every text view is cleared and
     * every list hidden before the new values are applied.
     */
    private ResultCallback detailResultCallback() {
        return new ResultCallback(activity, MediaDetailEntity.class) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                MediaDetailEntity result = (MediaDetailEntity) o;
                hideLoading();
                if (result == null) {
                    ToastUtil.show("请求数据失败，请切换其他源！");
                    return;
                }
                // Stored before the views are filled because showPlayLists and getHistory read the
                // field rather than the local result.
                detailEntity = result;
                binding7.tvTitle.setText("");
                binding7.tvInfo.setText("");
                binding7.tvActor.setText("");
                binding7.tvDicter.setText("");
                binding7.tvDesc.setText("");
                binding7.tvScore.setText("");
                binding7.lineRv.setVisibility(View.GONE);
                binding7.playListRv.setVisibility(View.GONE);
                binding7.playGroupRv.setVisibility(View.GONE);
                binding7.likeLayout.setVisibility(View.GONE);

                binding7.tvTitle.setText(result.name);
                binding7.tvScore.setText(result.score);
                // Non-empty html replaces the structured block entirely; type, area, year, state,
                // director, actor and description are then not shown.
                if (!TextUtils.isEmpty(result.html)) {
                    binding7.rlDetail.setVisibility(View.GONE);
                    binding7.tvHtml.setVisibility(View.VISIBLE);
                    binding7.tvHtml.setText(Html.fromHtml(result.html));
                } else {
                    binding7.rlDetail.setVisibility(View.VISIBLE);
                    binding7.tvHtml.setVisibility(View.GONE);

                    // Non-empty parts are joined, each followed by " | ". For example, type
                    // "Drama", empty area and year, and state "Ongoing" give "Drama | Ongoing | ",
                    // including the trailing separator.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(result.type)) {
                        builder.append(result.type).append(" | ");
                    }
                    if (!TextUtils.isEmpty(result.area)) {
                        builder.append(result.area).append(" | ");
                    }
                    if (!TextUtils.isEmpty(result.year)) {
                        builder.append(result.year).append(" | ");
                    }
                    if (!TextUtils.isEmpty(result.state)) {
                        builder.append(result.state).append(" | ");
                    }
                    binding7.tvInfo.setText(builder.toString());
                    binding7.tvDicter.setText(result.direct);
                    binding7.tvActor.setText(result.actor);
                    binding7.tvDesc.setText(result.desc);
                }
                List<MediaDetailEntity.PlayListEntity> playList = detailEntity.playList;
                if (playList != null && playList.size() > 0) {
                    binding7.lineRv.setVisibility(View.VISIBLE);
                    lineAdapter.setNewInstance(detailEntity.playList);
                    // Inside the anonymous callback, this is the callback object, not the
                    // activity; the OwnerStep task is posted 50 ms after the line list gets its
                    // data.
                    handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 50);
                }

                List<MediaItemEntity> like = detailEntity.like;
                if (like != null && like.size() > 0) {
                    binding7.likeLayout.setVisibility(View.VISIBLE);
                    likeAdapter.setNewInstance(detailEntity.like);
                }
                // Always runs after a non-null result, even when play is empty, so that path can
                // hide the episode and group lists.
                showPlayLists();
            }
        };
    }

    /**
     * Builds the episode list and, above 20 episodes, a row of 20-episode group labels, then
     * selects the episode saved in history. With no episodes it hides both lists.
     */
    public final void showPlayLists() {
        List<MediaDetailEntity.PlayItemEntity> play = detailEntity.play;
        if (play != null && play.size() > 0) {

            int lastIndex = -1;
            MediaDetailEntity.PlayItemEntity detailEntity = play.get(0);
            // History is looked up with the first episode's source, but getHistory matches on the
            // item name only and just needs the source to be non-empty.
            HistoryEntity history = getHistory(detailEntity.source);
            if (history != null) {
                lastIndex = history.playIndex;
            }

            // Extra groups beyond the first. For example, 45 episodes give (45-1)/20 = 2, so three
            // labels covering 1-20, 21-40 and 41-45; 20 episodes give 0, and no group row is
            // shown.
            int groupCount = (play.size() - 1) / 20;
            int groupIndex = 0;
            if (groupCount > 0) {
                ArrayList<String> groups = new ArrayList<>();
                for (int i = 0; i <= groupCount; i++) {
                    groups.add("第" + (i * 20 + 1) + "-" + (((i + 1) * 20) > play.size() ? play.size() : ((i + 1) * 20)) + "集");
                }
                // A saved index of 30 selects group 1. With no history, -1/20 truncates to 0 in
                // Java. The clamps keep the result inside the label list.
                groupIndex = lastIndex / 20;
                if (groupIndex < 0) {
                    groupIndex = 0;
                } else if (groupIndex > groups.size() - 1) {
                    groupIndex = groups.size() - 1;
                }
                binding7.playGroupRv.setVisibility(View.VISIBLE);
                groupAdapter.setNewInstance(groups);
                groupAdapter.setSelectedPosition(groupIndex);
            } else {
                binding7.playGroupRv.setVisibility(View.GONE);
            }

            // Clamps the saved index into the list; with no history, -1 becomes 0, so the first
            // episode is selected.
            int playIndex = lastIndex;
            if (playIndex > play.size() - 1) {
                playIndex = play.size() - 1;
            }
            if (playIndex < 0) {
                playIndex = 0;
            }
            binding7.playListRv.setVisibility(View.VISIBLE);
            playAdapter.setNewInstance(play);
            if (playIndex >= 0) {
                playAdapter.setSelectedPosition(playIndex);
                // Scrolling is posted 60 ms later, after the adapter has received its new data.
                handler.postDelayed(new androidx.camera.view.ScrollToPositionTask(this, playIndex), 60);
            }

            // Posted 200 ms later, once the line list and episode list have been populated above.
            handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 200);

        } else {
            binding7.playListRv.setVisibility(View.GONE);
            binding7.playGroupRv.setVisibility(View.GONE);
        }
    }

    /**
     * Fans the item name out to every source whose search is enabled and adds each result to the
     * source list, then adds the current source itself. Each source goes down one route. A spider
     * exposing "sourceSearch" runs a PluginSourceSearchTask on a new thread. A spider with a
     * spiderApi and search.withTrd runs one through SpiderSite. Every other source gets an HTTP
     * request built from its rules.
     */
    public final void searchSources() {
        if (TextUtils.isEmpty(mediaName)) {
            return;
        }
        SearchFieldEntity entity = new SearchFieldEntity();
        entity.key = mediaName;
        final AbstractActivity current = activity;

        ResultCallback callback = new ResultCallback(current, SourceSearchEntity.class) {
            @Override
            public void onSuccess(Object o) {
                SourceSearchEntity result = (SourceSearchEntity) o;
                // initialized guards against touching views after the activity has gone away. Null
                // results, which a source with no search URL sends deliberately, are ignored.
                if (initialized && result != null) {
                    binding7.sourceRv.setVisibility(View.VISIBLE);
                    sourceAdapter.addSourceIfAbsent(result);
                }
            }

            @Override
            public void onListSuccess(List list, boolean hasNext) {
            }
        };

        // If no definitions exist, the search loop is skipped, but the current source is still
        // added below.
        if (SourceRepository.getSourceDefines() != null && SourceRepository.getSourceDefines().size() != 0) {
            for (SourceDefine sourceDefine : SourceRepository.getSourceDefines()) {
                if (sourceDefine == null)
                    continue;
                SourceDefine.SearchEntity search = sourceDefine.search;
                if (search != null && search.enable) {

                    String source = sourceDefine.source;
                    if ("spider".equals(sourceDefine.sourceType)) {
                        SpiderInstance spider = SpiderInstance.getInstance(source);
                        if (spider.checkMethod("sourceSearch")) {
                            new Thread(new androidx.camera.core.PluginSourceSearchTask(spider, entity, callback)).start();
                            continue;
                        } else if (!TextUtils.isEmpty(sourceDefine.spiderApi)) {
                            if (sourceDefine.search.withTrd) {
                                SpiderSite spiderSite = SpiderSite.forKey(sourceDefine.source);
                                new Thread(new androidx.camera.core.PluginSourceSearchTask(spiderSite, entity, callback)).start();
                                continue;
                            }
                        }
                    }

                    RuleParser parser = new RuleParser(sourceDefine);
                    String word = entity.key;
                    String url = sourceDefine.search.url;
                    if (TextUtils.isEmpty(url)) {
                        // A source with no search URL reports null, which the callback's null
                        // check ignores.
                        callback.onSuccess(null);
                        continue;
                    }
                    // Rules can ask for the keyword as upper-case pinyin, produced by PinyinUtils.
                    if (parser.source.search.pinyinSearch) {
                        word = PinyinUtils.toPinyin(word).toUpperCase();
                    }
                    // Both {*} and {key} placeholders take the URL-encoded word; the one-argument
                    // encode uses the platform default charset.
                    String requestUrl = url.replace("{*}", URLEncoder.encode(word)).replace("{key}", URLEncoder.encode(word));
                    SearchResultCallback resultCallback = new SearchResultCallback(parser, current, SuccessCommon.class, entity, callback);
                    Map<String, String> headers = new HashMap<>();
                    if (!TextUtils.isEmpty(parser.source.search.withHeaders)) {
                        Gson gson = new Gson();
                        // Optional extra headers come from a JSON object string in the search
                        // rule.
                        headers = gson.fromJson(parser.source.search.withHeaders, new SearchHeadersToken(parser).getType());
                    }
                    // The method string must be exactly GET, POST or POST_JSON; any other value
                    // sends no request for that source.
                    if ("GET".equals(parser.source.search.method)) {
                        OkHttpUtils.get().url(requestUrl).headers(headers).build().execute(resultCallback);
                    } else if ("POST".equals(parser.source.search.method)) {
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(parser.source.search.withParams)) {
                            Gson gson = new Gson();
                            params = gson.fromJson(parser.source.search.withParams, new SearchParamsToken(parser).getType());
                        }
                        // The word is stored under the rule's keyword name after the extra params
                        // are parsed, so it overrides any same-named entry from withParams.
                        params.put(parser.source.search.keyword, word);
                        OkHttpUtils.post().url(requestUrl).headers(headers).params(params).build().execute(resultCallback);
                    } else if ("POST_JSON".equals(parser.source.search.method)) {
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(parser.source.search.withParams)) {
                            Gson gson = new Gson();
                            params = gson.fromJson(parser.source.search.withParams, new PostJsonParamsToken(parser).getType());
                        }
                        params.put(parser.source.search.keyword, word);
                        Gson gson = new Gson();
                        // For POST_JSON, the merged parameters become a JSON body sent as
                        // application/json rather than as form fields.
                        String content = gson.toJson(params);
                        MediaType type = MediaType.parse("application/json; charset=utf-8");
                        OkHttpUtils.postString().mediaType(type).url(requestUrl).headers(headers).content(content).build().execute(resultCallback);
                    }
                }
            }
        }


        // Adds an entry for the source this screen was opened with, using mediaPath as its url. A
        // source definition wins over a source config, and with neither nothing is added.
        SourceDefine sourceSetting = SourceRepository.getSourceDefine(sourceKey);
        SourceConfig sourceConfig = SourceRepository.getSourceConfig(sourceKey);
        SourceSearchEntity searchEntity = new SourceSearchEntity();
        searchEntity.url = mediaPath;
        if (sourceSetting != null) {
            binding7.sourceRv.setVisibility(View.VISIBLE);
            searchEntity.sourceName = sourceSetting.name;
            searchEntity.source = sourceSetting.source;
            sourceAdapter.addSourceIfAbsent(searchEntity);
            sourceAdapter.setSelectedPosition(0);

        } else if (sourceConfig != null) {
            binding7.sourceRv.setVisibility(View.VISIBLE);
            searchEntity.sourceName = sourceConfig.name;
            searchEntity.source = sourceConfig.source;
            sourceAdapter.addSourceIfAbsent(searchEntity);
            sourceAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Uses the player named by the source definition, or by the source config when no definition
     * exists. It changes anything only when automatic player choice is on and a name is present.
     * PlayerFactory.managerClass is static, so the choice persists for later players. "ali" and
     * unknown names leave the previous class.
     */
    public final void selectPlayer() {
        String player = "";
        SourceDefine sourceDefine = SourceRepository.getSourceDefine(sourceKey);
        if (sourceDefine != null) {
            player = sourceDefine.player;
        } else {
            SourceConfig sourceConfig = SourceRepository.getSourceConfig(sourceKey);
            if (sourceConfig != null) {
                player = sourceConfig.player;
            }
        }
        if (SourceRepository.isAutoPlayer() && !TextUtils.isEmpty(player)) {
            if ("ijk".equals(player)) {
                PlayerFactory.managerClass = IjkPlayerFactory.class;
            } else if ("exo".equals(player)) {
                PlayerFactory.managerClass = Exo2PlayerManager.class;
            } else if ("system".equals(player)) {
                PlayerFactory.managerClass = DefaultPlayerFactory.class;
            } else if ("ali".equals(player)) {
            }
        }
    }

    /**
     * Returns the first saved history entry whose name equals the loaded item's name; the source
     * argument is only checked for emptiness. Returns null when either value is empty or nothing
     * matches.
     */
    private HistoryEntity getHistory(String source) {
        String name = detailEntity.name;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(source)) {
            return null;
        }
        List<HistoryEntity> list = SourceRepository.getHistoryList();
        if (list != null) {
            for (HistoryEntity entity : list) {
                if (name.equals(entity.name)) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves full screen if the player is in it; only otherwise does the
        // activity close.
        if (binding7.kPlayView.exitFullscreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding7.kPlayView.onDestroy();
        // When the source's spider offers "destroy", it is released on a background thread so
        // teardown does not block the main thread.
        SpiderInstance spiderInstance = SpiderInstance.getInstance(sourceKey);
        if (spiderInstance.checkMethod("destroy")) {
            new Thread(new androidx.appcompat.widget.OwnerStep(spiderInstance)).start();
        }
    }

    /**
     * Runs on the main thread because every branch touches views or opens dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent message) {
        if ("PAY_STATE_SHOW_DIALOG" == message.type) {
            new PayQrDialog(activity).show();
            SourceRepository.setPayDialogShown(true);
        } else if ("AD_STATE_SHOW_DIALOG" == message.type) {
            new AdStatusDialog(activity, 1).show();
        } else if ("PLAY_MORE_LINE" == message.type) {
            // The message data must be a Boolean; it shows or hides the extra-line button.
            if (((Boolean) message.data)) {
                binding7.lineFrame.setVisibility(View.VISIBLE);
            } else {
                binding7.lineFrame.setVisibility(View.GONE);
            }
        } else if ("PLAY_ERROR_TRY_NEXT" == message.type) {
            // Automatic recovery happens only when the auto-source setting is on, and lines are
            // tried before sources.
            if (!SourceRepository.isAutoSource()) {
                return;
            }
            // 切换线路
            if (lineAdapter.getData() != null && lineAdapter.getData().size() > 1 && lineIndex < lineAdapter.getData().size() - 1) {
                lineIndex += 1;
                ToastUtil.show("切换线路...");
                // Simulates a tap on the next line through the stored listener, passing no view.
                lineClickListener.onItemClick(lineAdapter, null, lineIndex);
                return;
            }
            // 切换源
            if (sourceAdapter.getData() != null && sourceAdapter.getData().size() > 1 && sourceIndex < sourceAdapter.getItemCount() - 1) {
                // Moving to another source needs the user's confirmation in AutoSwitchDialog;
                // declining leaves sourceIndex unchanged.
                new AutoSwitchDialog(activity) {
                    @Override
                    public void onResult(boolean confirmed) {
                        if (confirmed) {
                            sourceIndex = sourceIndex + 1;
                            sourceClickListener.onItemClick(sourceAdapter, null, sourceIndex);
                        }
                    }
                }.show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player with the host so playback stops while the screen is not in front.
        binding7.kPlayView.videoPlayer.onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the player resume once the host is back in front.
        binding7.kPlayView.videoPlayer.onHostResume();
    }
}
