/*
 * Hosts a video player above a web view and plays one episode of a MediaDetailEntity at a time.
 * setData resets per-episode state and calls loadPlayItem, which asks the server for play info.
 * That info is then played directly, loaded in the web view, or handed to requestPlayUrl for a
 * spider, rule or parse lookup on a background thread; results come back through callbacks or
 * WebParseEvent into playUrl and startPlayback. startPlayback either launches an external player
 * app chosen by the player-type setting or sets up the embedded player with headers and a resume
 * position. A polling timer, key handling, the settings and line dialogs, and fullscreen entry and
 * exit all share the same public fields, so setData must run before any path that reads detail.
 */
package com.bralevio.v2.view.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ResultCallback;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.exoplayer2.source.FilterListOrParseTask;
import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.event.WebParseEvent;
import com.bralevio.v2.model.DialogFunEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaPlayEntity;
import com.bralevio.v2.model.ParseEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SuccessCommon;
import com.bralevio.v2.utils.DelayedRunner;
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.PSWebView;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import dalvik.system.DexClassLoader;

import app.dialog.PlayFilterDialog;
import app.dialog.PlaySettingDialog;
import app.dialog.PlaylinesDialog;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import crash.ui.BackButtonListener;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.parse.PlayUrlCallback;
import app.parse.RuleParser;
import app.parse.SearchApi;

import app.player.DefaultPlayerFactory;
import app.player.IjkPlayerFactory;
import app.player.PlayerFactory;

import playview.DialogFunListType;
import playview.MediaPlayCallback;
import playview.PlayerCallback;
import playview.PlayerClickListener;
import app.player.PlayerEventListener;

import spider.MediaDetailPlayTask;
import spider.SpiderCallTask;
import spider.SpiderInstance;
import spider.SpiderProxy;
import spider.SpiderSite;

import store.ConfigStore;
import store.SourceRepository;

import thirdparty.KodiPlayerInfo;
import thirdparty.MxPlayerInfo;
import thirdparty.ReexPlayerInfo;
import thirdparty.VlcPlayerInfo;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import util.DeviceIdProvider;
import logging.Logger;
import util.ToastUtil;

/**
 * A zooming frame whose public fields are the shared state that this class, its listeners and its
 * callbacks read and write. initView runs from each constructor, so the context passed in must be
 * an Activity.
 */
public class KPlayView extends FrameZoomView{
    /**
     * Passed as the last argument to SpiderCallTask in the spider branch of requestPlayUrl.
     */
    public static final int UNSET=0;
    public Context context;
    /**
     * Index into detail.play of the episode now playing; it is also the last part of the
     * saved-position key name:source:index.
     */
    public int episodeIndex =0;
    public String title;
    public IVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public PlayFilterDialog lineSelector;
    public MediaPlayEntity playEntity;
    /**
     * Address handed to the player or to an external app. Null or empty means nothing is ready
     * yet: startPlayback then returns, and the settings callbacks reload the whole item instead.
     */
    public String playUrl;
    public MediaDetailEntity detail;
    public MediaDetailEntity.PlayItemEntity playItem;
    public PSWebView webView;
    public String source;
    /**
     * Extra request headers parsed from the play info; null means the player is set up without
     * headers.
     */
    public Map<String,String> playHeaders = null;
    //已解析过的地址
    public List<String>parsedUrls = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Polls while web-parsed addresses exist. If the player is idle in the normal state, it plays
     * the newest parsed address (when playUrl is still empty) and calls schedule(200) again. While
     * playing, or in state -10002, it only calls schedule(200) again. Any other state, such as an
     * error, ends polling until onWebParseEvent schedules it again.
     */
    public DelayedRunner progressTimer=new DelayedRunner(new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(videoPlayer==null) return;
            if(parsedUrls.size()>0){
                if(!videoPlayer.isInPlayingState()&&videoPlayer.getCurrentState()!=-10002){
                    if(videoPlayer.getCurrentState()==GSYVideoView.CURRENT_STATE_NORMAL){
                        if(TextUtils.isEmpty(playUrl)){
                            // Takes the last entry, which is the most recently added; an address
                            // already set elsewhere is kept. E.g. parsed [a, b] with an empty
                            // playUrl plays b.
                            playUrl = parsedUrls.get(parsedUrls.size()-1);
                        }
                        startPlayback();
                        progressTimer.schedule(200);
                    }
                }else{
                    progressTimer.schedule(200);
                }
            }

        }
    });
    /**
     * Both constructors end in initView, which registers with EventBus, so each instance must
     * later get onDestroy to unregister.
     */
    public KPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public KPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * Casts whatever the player reports as current, which need not be videoPlayer itself; it must
     * be an IVideoPlayer or the cast fails.
     */
    private IVideoPlayer getCurrentPlayer() {
        return (IVideoPlayer) videoPlayer.getCurrentPlayer();
    }
    /**
     * Returns 0 before the player exists; otherwise returns the position the current player
     * reports while playing.
     */
    private  long getPlayPosition(){
        if(videoPlayer==null) return 0;
        return videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
    }
    /**
     * The web view is added first and the player second, so the player lies above it in drawing
     * order. The context is cast to Activity here and in several later methods.
     */
    public final void initView(Context context){
        EventBus.getDefault().register(this);
        this.context = context;
        setFocusZoom(false);
        webView = new PSWebView(context);
        addView(webView,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        videoPlayer = new IVideoPlayer(context);
        addView(videoPlayer,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        lineSelector = new PlayFilterDialog(this.context,new PlayerEventListener(this));
        orientationUtils =  new OrientationUtils((Activity) this.context,videoPlayer);
        Activity activity=((Activity) this.context);
        // Works out the device's current orientation from its rotation and pixel size, allowing
        // for devices whose natural orientation is landscape.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int dm;
        // A device counts as natural-portrait when it is taller than wide at 0 or 180 degrees, or
        // wider than tall at 90 or 270. E.g. a phone held sideways reports ROTATION_90 with width
        // > height, so it takes this branch and maps to LANDSCAPE.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height))
        {
            //设备自然方向为竖屏
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    dm = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    dm = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    dm = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    dm = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    dm = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        else
        {
            //设备自然方向为横屏
            switch (rotation)
            {
                // Here rotation 0 means landscape. E.g. a wide tablet at ROTATION_0 with width >
                // height fails both tests above and ends on LANDSCAPE.
                case Surface.ROTATION_0:
                    dm = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    dm = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    dm = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    dm = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    dm = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        // Device type 1 is forced to portrait and type 2 to landscape, but only when the current
        // orientation differs, so no needless request is made. Any other type leaves orientation
        // alone.
        if(SourceRepository.getDeviceType() ==1){
            orientationUtils.setScreenType(1);
            if(dm!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }else if(SourceRepository.getDeviceType() ==2){
            orientationUtils.setScreenType(0);
            if(dm!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedShowWifiTip(false);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setSeekRatio(7);
        // The fullscreen lock, orientation tracking and the orientation helper are all enabled
        // only for device type 1, matching the portrait handling above.
        videoPlayer.setNeedLockFull(SourceRepository.getDeviceType()==1);
        orientationUtils.setEnable(SourceRepository.getDeviceType()==1);
        videoPlayer.setNeedOrientationUtils(SourceRepository.getDeviceType()==1);
        videoPlayer.setSkipEnd(SourceRepository.getSkipEnd());
        // PlayerCallback receives this view so player events can reach its fields and methods.
        videoPlayer.setVideoAllCallBack(new PlayerCallback(KPlayView.this));

    }

    /**
     * Back handling for fullscreen. Returns true when a fullscreen player was found and closed,
     * and false otherwise so the caller can handle back itself. Reads detail, so setData must have
     * run first.
     */
    public boolean exitFullscreen(){
        if(videoPlayer==null) return false;
        long position = videoPlayer.getCurrentPositionWhenPlaying();
        // Saves the position only when more than 10 seconds remain, so a nearly finished episode
        // does not resume near its end. E.g. with a 600000 ms duration, only positions below
        // 590000 are saved.
        if(position<videoPlayer.getDuration()-10000L){
            SourceRepository.savePlayPosition(detail.name+":"+source+":"+episodeIndex, position);//保存播放进度
        }
        Activity activity = (Activity) context;
        // The fullscreen player is looked up by its id under the activity's content view; finding
        // it is what shows that fullscreen is active.
        View fullView = ((ViewGroup) CommonUtil.scanForActivity(activity).findViewById(android.R.id.content))
                .findViewById(com.shuyu.gsyvideoplayer.GSYVideoManager.FULLSCREEN_ID);
        GSYVideoPlayer fullPlayer = fullView != null ? (GSYVideoPlayer) fullView : null;
        if (fullPlayer != null) {
            // On device type 1, entering fullscreen set the window to fullscreen and rotated, so
            // both are undone here before the player goes back.
            if(SourceRepository.getDeviceType()==1){
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                orientationUtils.resolveByClick();
            }
            videoPlayer.onBackFullscreen();
            return true;
        }
        return false;
    }
    /**
     * Enters fullscreen, then attaches the click listener, back button and focus to
     * getCurrentPlayer rather than to videoPlayer, so these steps must follow enterFullscreen.
     * Type 1 devices also get a fullscreen window and a rotation, which exitFullscreen undoes.
     */
    public void initPlayerListeners(){
        if(SourceRepository.getDeviceType()==1){
            ScreenUtils.setFullScreen((Activity) context);
            orientationUtils.resolveByClick();
        }
        videoPlayer.enterFullscreen();
        getCurrentPlayer().setViewClick(new PlayerClickListener(KPlayView.this, 1));
        getCurrentPlayer().getBackButton().setOnClickListener(new BackButtonListener(KPlayView.this));
        // Focus is requested so key events arrive at onKeyDown and onKeyUp.
        requestFocus();
    }
    /**
     * Asks the server for play info on one item, sending its source and url as the source and path
     * parameters; everything after that runs in the callback.
     */
    public final void loadPlayItem(MediaDetailEntity.PlayItemEntity playItem){
        String source = playItem.source;
        String path = playItem.url;
        ResultCallback callback = new ResultCallback(context,MediaPlayEntity.class) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Here the error only shows in the player; unlike an empty result, no next-episode
                // event is posted.
                videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR, msg);
            }

            @Override
            public void onSuccess(Object o) {
                MediaPlayEntity data = (MediaPlayEntity) o;
                // A missing result or URL shows an error and posts PLAY_ERROR_TRY_NEXT so a
                // listener can move on.
                if(data==null||TextUtils.isEmpty(data.url)){
                    videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR, "");
                    EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
                    //播放出错，尝试播放下一集
                }else{
                    playEntity = data;
                    // Tells listeners whether there is more than one line to choose from;
                    // showLineDialog later lists these urls.
                    if(data.urls!=null&&data.urls.size()>1){
                        EventBus.getDefault().post(new MessageEvent("PLAY_MORE_LINE", true));
                    }else{
                        EventBus.getDefault().post(new MessageEvent("PLAY_MORE_LINE", false));
                    }
                    // Headers arrive as a JSON string and are parsed into a map with Gson; an
                    // empty string leaves playHeaders null, as setData left it.
                    if(!TextUtils.isEmpty(data.playHeaders)){
                        Type type=new PlayHeadersType(this).getType();
                        playHeaders = new Gson().fromJson(data.playHeaders,type);
                    }
                    // The type decides how the URL becomes a playable address. LOCAL loads it in
                    // the hidden web view, whose result comes back as a WebParseEvent. REQUEST,
                    // SPIDER and PARSE go through requestPlayUrl with its two flags. Any other
                    // type is played as given.
                    if("LOCAL".equals(data.type)){
                        webView.setVisibility(INVISIBLE);
                        webView.loadLocal(data);
                    }else if("REQUEST".equals(data.type)){
                        requestPlayUrl(KPlayView.this,data,false,false);
                    }else if("SPIDER".equals(data.type)){
                        requestPlayUrl(KPlayView.this,data,true,false);
                    }else if("PARSE".equals(data.type)){
                        requestPlayUrl(KPlayView.this,data,false,true);
                    }else{
                        playUrl = data.url;
                        videoPlayer.setVisibility(VISIBLE);
                        startPlayback();
                    }

                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("path", path);
        HttpClient.get("/itv/video/play", params, callback);
    }

    /**
     * Resolves a play entity into an address off the main thread, and every branch reports to a
     * MediaPlayCallback built for the given view. The parse flag is checked before the spider
     * flag, so passing both as true takes the parse branch.
     */
    public static void requestPlayUrl(KPlayView playView, MediaPlayEntity item, boolean isSpider, boolean isParse){
        MediaPlayCallback callback = new MediaPlayCallback(playView,playView.context, MediaPlayEntity.class);
        if(isParse){
            // Builds the candidate parse addresses: main-site parse entries of type 1 first, then
            // the item's own list. Either source may be null or empty, so the list can end up
            // empty.
            List<ParseEntity>parses = SourceRepository.getMainSite().parses;
            List<String>urls = new ArrayList<>();
            if(parses!=null&&parses.size()>0){
                for(ParseEntity p: parses){
                    if(p.type==1) urls.add(p.url);
                }
            }
            if( item.paresList!=null&&item.paresList.size()>0){
                urls.addAll(item.paresList);
            }
            DexClassLoader classLoader = SpiderProxy.moduleLoader;
            new Thread(new FilterListOrParseTask("",urls, item.url,callback)).start();
        }else if(isSpider){
            // A source definition with a spider API goes to SpiderCallTask, using a path built
            // from the source's play pathFix. Otherwise the item's jsfun is turned into a path for
            // the source's spider instance.
            SourceDefine source = SourceRepository.getSourceDefine(item.source);
            if(source!=null&&!TextUtils.isEmpty(source.spiderApi)){
                String path = "";
                if(source.play!=null) path = source.play.pathFix;
                path =  SpiderProxy.fixPath(path,item.url,true);
                SpiderSite site = SpiderSite.forKey(item.source);
                new Thread(new SpiderCallTask(site,path,callback,UNSET)).start();
            }else{
                String jsPath= SpiderProxy.fixPath(item.jsfun,item.url,false);
                SpiderInstance spider = SpiderInstance.getInstance(item.source);
                new Thread(new MediaDetailPlayTask(spider,jsPath,callback,1)).start();
            }
        }else{
            // Rule-based branch: the item URL is fetched, and PlayUrlCallback applies the source
            // definition's rules to the response.
            RuleParser parser = new RuleParser(SourceRepository.getSourceDefine(item.source));
            OkHttpUtils.get().url(item.url).build().execute(new PlayUrlCallback(parser,
                    IApplication.instance, SuccessCommon.class,item,callback));
        }

    }

    /**
     * There are two paths. Player types above 10 hand playUrl to an external app and return. Other
     * types set up the embedded player with headers and a start position, then start it.
     */
    public final void startPlayback() {


        if(SourceRepository.getPlayerType()>10){//播放器类型大于10时调用第三方播放器
            // The embedded player is put into an error state and polling is stopped before any
            // launch, so it stays idle even when no address is ready yet.
            videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR, "调用第三方播放器");
            progressTimer.cancel();
            if(!TextUtils.isEmpty(playUrl)){
                int type = SourceRepository.getPlayerType();
                Type listType = new DialogFunListType(KPlayView.this).getType();
                // The player name shown in toasts comes from the bundled playset.json: the group
                // whose fun is 播放器, and within it the entry whose value equals the type. If no
                // entry matches, nothing is launched and no toast appears.
                String content = ResourceUtils.readAssets2String("playset.json");
                List<DialogFunEntity> funEntities = new Gson().fromJson(content, listType);
                DialogFunEntity.ListEntity  listEntity= null;
                for(DialogFunEntity funEntity:funEntities){
                    if("播放器".equals(funEntity.getFun())){
                        for(DialogFunEntity.ListEntity entity:funEntity.getList()){
                            if(entity.getValue()==type){
                                listEntity = entity;
                                break;
                            }
                        }
                        if(listEntity!=null) break;

                    }
                }
                if(listEntity==null) return;
                // result is 0 when an app launched or there was nothing to do, -1 when no enabled
                // app from the list was found, and 1 or 2 when the launch failed. Any non-zero
                // value shows a toast.
                int result = 0;
                final Activity activity = (Activity) context;
                switch (type) {
                    case 11:{
                        result = -1;
                        VlcPlayerInfo.VlcAppInfo vlcAssistantAppInfo = null;
                        for (VlcPlayerInfo.VlcAppInfo appInfo : VlcPlayerInfo.apps) {
                            try {
                                ApplicationInfo ai = IApplication.instance.getPackageManager().getApplicationInfo("org.videolan.vlc", 0);
                                if(ai.enabled){
                                    vlcAssistantAppInfo = appInfo;
                                    break;
                                }else{
                                    Log.v("ThirdParty.VLC", "VLC Player package `" + "org.videolan.vlc" + "` is disabled.");
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                Log.v("ThirdParty.VLC", "VLC Player package `org.videolan.vlc` does not exist.");
                            }
                        }
                        if (vlcAssistantAppInfo != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setPackage("org.videolan.vlc");
                            intent.setDataAndTypeAndNormalize(Uri.parse(playUrl), "video/*");
                            intent.putExtra("title", title);
                            try {
                                activity.startActivity(intent);
                                result = 0;
                            } catch (ActivityNotFoundException e) {
                                Log.e("ThirdParty.VLC", "Can't run VLC Player(Pro)", e);
                                result = 1;
                            }
                        }
                        break;
                    }
                    // For type 12, the first installed and enabled entry in the app list wins; a
                    // disabled or missing package is logged and the scan moves on.
                    case 12:{
                        result = -1;
                        KodiPlayerInfo.KodiAppInfo kodiAppInfo = null;
                        for (KodiPlayerInfo.KodiAppInfo appInfo : KodiPlayerInfo.apps) {
                            try {
                                ApplicationInfo ai = IApplication.instance.getPackageManager().getApplicationInfo(appInfo.packageName, 0);
                                if(ai.enabled){
                                    kodiAppInfo = appInfo;
                                    break;
                                }else{
                                    Log.v("ThirdParty.Kodi", "Kodi package `" + appInfo.packageName + "` is disabled.");
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Log.v("ThirdParty.Kodi", "Kodi package `" + appInfo.packageName + "` does not exist.");
                            }
                        }
                        if (kodiAppInfo != null) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setPackage(kodiAppInfo.packageName);
                                intent.setClassName(kodiAppInfo.packageName, kodiAppInfo.activityName);
                                String url=playUrl;
                                if(playHeaders != null&& playHeaders.size()>0){
                                    url= playUrl +"|";
                                    Iterator<String> it = playHeaders.keySet().iterator();
                                    int i = 0;
                                    while(it.hasNext()){
                                        String key =  it.next();
                                        url+= key + "=" + URLEncoder.encode(playHeaders.get(key), "UTF-8");
                                        if (i < playHeaders.keySet().size() - 1) {
                                            url+="&";
                                        }
                                        i++;
                                    }
                                }
                                intent.setData(Uri.parse(url));
                                intent.putExtra("title", title);
                                intent.putExtra("name", title);
                                activity.startActivity(intent);
                                result = 0;
                            }catch (Exception e) {
                                Log.e("ThirdParty.Kodi", "Can't run Kodi", e);
                                result = 1;
                            }
                        }
                        break;
                    }
                    // Type 13 follows the same app scan and header format as type 12, but without
                    // the name extra.
                    case 13: {
                        result = -1;
                        MxPlayerInfo.MxAppInfo mxAppInfo = null;
                        for (MxPlayerInfo.MxAppInfo appInfo : MxPlayerInfo.apps) {
                            try {
                                ApplicationInfo ai = IApplication.instance.getPackageManager().getApplicationInfo(appInfo.packageName, 0);
                                if(ai.enabled){
                                    mxAppInfo = appInfo;
                                    break;
                                }else{
                                    Log.v("ThirdParty.MXPlayer", "MX Player package `" + appInfo.packageName + "` is disabled.");
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Log.v("ThirdParty.MXPlayer", "MX Player package `" + appInfo.packageName + "` does not exist.");
                            }
                        }
                        if (mxAppInfo != null) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setPackage(mxAppInfo.packageName);
                                intent.setClassName(mxAppInfo.packageName, mxAppInfo.activityName);
                                String url=playUrl;
                                if(playHeaders != null&& playHeaders.size()>0){
                                    url= playUrl +"|";
                                    Iterator<String> it = playHeaders.keySet().iterator();
                                    int i = 0;
                                    while(it.hasNext()){
                                        String key =  it.next();
                                        url+= key + "=" + URLEncoder.encode(playHeaders.get(key), "UTF-8");
                                        if (i < playHeaders.keySet().size() - 1) {
                                            url+="&";
                                        }
                                        i++;
                                    }
                                }
                                intent.setData(Uri.parse(url));
                                intent.putExtra("title", title);
                                activity.startActivity(intent);
                                result = 0;
                            } catch (Exception e) {
                                Log.e("ThirdParty.MXPlayer", "Can't run MX Player(Pro)", e);
                                result = 1;
                            }
                        }
                        break;
                    }
                    // Type 14 targets a fixed activity class and passes headers as a JSON object
                    // string in an extra, instead of in the URL.
                    case 14: {
                        result = -1;
                        ReexPlayerInfo.ReexAppInfo reexAppInfo = null;
                        for (ReexPlayerInfo.ReexAppInfo appInfo : ReexPlayerInfo.apps) {
                            try {
                                ApplicationInfo ai = IApplication.instance.getPackageManager().getApplicationInfo(appInfo.packageName, 0);
                                if(ai.enabled){
                                    reexAppInfo = appInfo;
                                    break;
                                }else{
                                    Log.v("ThirdParty.Reex", "Reex Player package `" + appInfo.packageName + "` is disabled.");
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Log.v("ThirdParty.Reex", "Reex Player package `xyz.re.player.ex` does not exist.");
                            }
                        }
                        if (reexAppInfo != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setPackage(reexAppInfo.packageName);
                            intent.setComponent(new ComponentName(reexAppInfo.packageName, "xyz.re.player.ex.MainActivity"));
                            intent.setData(Uri.parse(playUrl));
                            intent.putExtra("title", title);
                            intent.putExtra("name", title);
                            intent.putExtra("reex.extra.title", title);
                            // add headers
                            if(playHeaders != null&& playHeaders.size()>0){
                                try {
                                    JSONObject mJsonObject = new JSONObject();
                                    Iterator<String> it = playHeaders.keySet().iterator();
                                    while(it.hasNext()) {
                                        String key =  it.next();
                                        // Values are trimmed. A JSON error only drops the header
                                        // extra; the launch still goes ahead.
                                        mJsonObject.put(key, playHeaders.get(key).trim());
                                    }
                                    intent.putExtra("reex.extra.http_header", mJsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                activity.startActivity(intent);
                                result = 0;
                            } catch (ActivityNotFoundException e) {
                                Log.e("ThirdParty.Reex", "Can't run Reex Player(Pro)", e);
                                result = 2;
                            }
                        }
                        break;
                    }
                    // Types above 14 launch nothing and show no toast.
                    default:
                        result = 0;
                }
                if(result!=0){
                    if(-1==result){
                        ToastUtil.show("第三方播放器【"+listEntity.getText()+"");
                    }else{
                        ToastUtil.show("调用第三方播放器【"+listEntity.getText()+"");
                    }
                }
            }
            return;
        }
        // The embedded path needs both a player and an address. It skips a player that is already
        // playing, so repeated calls from the timer or from events do not restart it.
        if(videoPlayer ==null||TextUtils.isEmpty(playUrl)) return;
        if(videoPlayer.getCurrentState() ==GSYVideoView.CURRENT_STATE_PLAYING) return;
        if(playHeaders!=null){
            // Only keys already present are rewritten: did gets this device's id and token is
            // emptied. Absent keys are not added.
            if(playHeaders.containsKey("did")){
                playHeaders.put("did", DeviceIdProvider.getDeviceId(context));
            }
            if(playHeaders.containsKey("token")){
                playHeaders.put("token","");
            }
            getCurrentPlayer().setUp(playUrl,false,null,playHeaders, title);
        }else{
            getCurrentPlayer().setUp(playUrl,false,title);
        }
        //设置播放进度
        long position = ConfigStore.getLong(detail.name+":"+source+":"+episodeIndex,0L);
        // A skip-start setting (in seconds, times 1000) wins when it is later than the saved
        // position; otherwise a saved position over 10 s is resumed. E.g. skip 30 with saved 12000
        // starts at 30000; skip 30 with saved 45000 starts at 45000; skip 0 with saved 8000 starts
        // from the beginning. The position is read with the same name:source:index key that the
        // save calls use.
        long defaultSeek = SourceRepository.getSkipStart()*1000;
        IVideoPlayer currentPlayer = getCurrentPlayer();
        if(defaultSeek!=0&&defaultSeek>position){
            currentPlayer.setSeekOnStart(defaultSeek);
        }else if(position>10000){//超过10秒才恢复记忆进度
            currentPlayer.setSeekOnStart(position);
        }
        // Playback is started on the current player, and then its pending reset and clear flags
        // are cleared.
        currentPlayer.autoStart = true;
        currentPlayer.getCurrentPlayer().startPlayLogic();
        if (currentPlayer.pendingReset) {
            currentPlayer.pendingReset = false;
            currentPlayer.resetFlag = false;
        }
        if (currentPlayer.pendingClear) {
            currentPlayer.pendingClear = false;
        }
    }
    /**
     * Sets the player to state -10002, which the polling timer does not act on but keeps checking.
     */
    public final void resetPlayer() {
        videoPlayer.setStateMessage(-10002, "");
    }
    /**
     * Switches to the episode at index on line lineIndex. It clears all per-episode state and the
     * timer so nothing from the previous item carries over, syncs the line selector, then loads
     * the item. index must be a valid position in detail.play.
     */
    public void setData(MediaDetailEntity detail, int lineIndex, int index) {
        this.detail = detail;
        this.episodeIndex = index;
        this.playItem = detail.play.get(index);
        this.source = playItem.source;
        this.title = detail.name + " " + playItem.text;
        playUrl = null;
        playEntity = null;
        playHeaders = null;
        parsedUrls.clear();
        progressTimer.cancel();
        lineSelector.detail = detail;
        lineSelector.index = lineIndex;
        lineSelector.position = index;
        // The line list is filled and shown only when the detail has lines; otherwise the selector
        // keeps its earlier visibility.
        if (detail.playList != null) {
            lineSelector.lineAdapter.setNewInstance(detail.playList);
            lineSelector.lineAdapter.setSelectedPosition(lineIndex);
            lineSelector.binding.lineRv.setVisibility(VISIBLE);
        }
        lineSelector.refreshFilters();
        resetPlayer();
        loadPlayItem(playItem);
    }
    /**
     * Does nothing at the last episode: e.g. with 5 episodes and index 4, 4 + 1 >= 5 returns. The
     * listener is told only after setData has updated playItem and episodeIndex.
     */
    public void playNextEpisode() {
        if (detail == null || detail.play == null || episodeIndex + 1 >= detail.play.size()) return;
        setData(detail, lineSelector.index, episodeIndex + 1);
        if (detailListener != null) detailListener.onPlayItemSelected(playItem, episodeIndex);
    }
    /**
     * Undoes initView: unregisters from EventBus, stops both timers, destroys the web view, and
     * releases all players and the orientation listener.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        progressTimer.cancel();
        webView.parseTimer.cancel();
        webView.destroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }
    public PlayFilterDialog.PlayFilterListener detailListener;

    public void setDetailListener(PlayFilterDialog.PlayFilterListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Lists playEntity's urls with the current playUrl selected, and returns without showing when
     * there are none. A playUrl that is null or not in the list leaves the selection at -1.
     */
    public void showLineDialog(){
        PlaylinesDialog dialog = new PlaylinesDialog(context, new PlayerClickListener(KPlayView.this,0));
        List<String> lines = playEntity == null ? null : playEntity.urls;
        String cLine = playUrl;
        if(lines==null||lines.size()==0) return;
        dialog.linesRvAdapter.setList(lines);
        int position = -1;
        for(int i=0;i<lines.size();i++){
            if(lines.get(i).equals(cLine)){
                position=i;
                break;
            }
        }
        dialog.linesRvAdapter.setSelectedPosition(position);
        dialog.playlinesBinding.linesRecyclerView.setSelection(position, true);
        dialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled  = false;
        // Up and down open overlays only in fullscreen. Elsewhere, and for every key other than 1,
        // MENU and 2, the player's own key handling decides. Keys left unhandled fall through to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if(videoPlayer.isIfCurrentIsFullscreen()){
                videoPlayer.setStateMessage(2, "");
                handled =true;
            }else{
                handled  =videoPlayer.handleKeyDown(keyCode);
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(videoPlayer.isIfCurrentIsFullscreen() ){
                lineSelector.showAt(episodeIndex);
                handled =true;
            }else{
                handled  =videoPlayer.handleKeyDown(keyCode);
            }
        }else if (keyCode == KeyEvent.KEYCODE_1||keyCode == KeyEvent.KEYCODE_MENU) {
            showSettingsDialog();
            handled =true;
        }else if (keyCode == KeyEvent.KEYCODE_2) {
            showLineDialog();
            handled =true;
        }else{
            handled  =videoPlayer.handleKeyDown(keyCode);
        }
        if(handled) return true;
        return super.onKeyDown(keyCode, event);
    }
    public void showSettingsDialog(){
        // Each callback acts on the current player and restarts playback in its own way. The
        // callbacks that change decoding save the position first, so startPlayback can resume from
        // it.
        PlaySettingDialog dialog = new PlaySettingDialog(context, true, new PlaySettingDialog.PlaySettingListener() {
            @Override
            public void onVideoTypeChanged(int type) {
                currentPlayerOf(KPlayView.this).onVideoPause();
                long position = readPlayPosition(KPlayView.this);
                SourceRepository.savePlayPosition(detail.name+":" + playItem.source+":"+episodeIndex, position);//保存播放进度
                // Maps the setting to a player manager class. -1 and 0 share the default, and any
                // other value keeps the current class.
                switch (type) {
                    case -1:
                    case 0:
                        PlayerFactory.managerClass = DefaultPlayerFactory.class;
                        break;
                    case 2:
                        PlayerFactory.managerClass = Exo2PlayerManager.class;
                        break;
                    case 4:
                        PlayerFactory.managerClass = IjkPlayerFactory.class;
                        break;
                }
                webView.parseTimer.cancel();
                webView.setVisibility(INVISIBLE);
                // With no address yet, the whole item is reloaded; otherwise the known address is
                // set up again.
                if(TextUtils.isEmpty(playUrl)){
                    loadPlayItem(playItem);
                }else{
                    startPlayback();
                }
            }
            @Override
            public void onVideoSizeChanged(int videoSize) {
                GSYVideoType.setShowType(videoSize);
            }
            @Override
            public void onSpeedChanged(float speedChanged) {
                currentPlayerOf(KPlayView.this).setSpeedPlaying(speedChanged,true);
            }
            @Override
            public void onConfirm() {
                currentPlayerOf(KPlayView.this).onVideoPause();
                // Confirm stores 0, so the next start uses only skip-start, if one is set.
                SourceRepository.savePlayPosition(detail.name+":" + playItem.source+":"+episodeIndex, 0L);//保存播放进度
                webView.parseTimer.cancel();
                webView.setVisibility(INVISIBLE);
                if(TextUtils.isEmpty(playUrl)){
                    loadPlayItem(playItem);
                }else{
                    startPlayback();
                }
            }
            @Override
            public void onMediaCodecChanged(boolean aBoolean) {
                currentPlayerOf(KPlayView.this).onVideoPause();
                long position = readPlayPosition(KPlayView.this);
                SourceRepository.savePlayPosition(detail.name+":" + playItem.source+":"+episodeIndex, position);//保存播放进度
                // true selects hardware decoding with texture and false turns both off; playback
                // is then set up again.
                if (aBoolean) {
                    //硬解
                    GSYVideoType.enableMediaCodec();
                    GSYVideoType.enableMediaCodecTexture();
                } else {
                    //软解
                    GSYVideoType.disableMediaCodec();
                    GSYVideoType.disableMediaCodecTexture();
                }
                startPlayback();
            }
        });
        dialog.show();
    }

    /**
     * Static access to the private helpers, used from the anonymous listener above.
     */
    public static IVideoPlayer currentPlayerOf(KPlayView playView) {
        return playView.getCurrentPlayer();
    }

    public static long readPlayPosition(KPlayView playView) {
        return playView.getPlayPosition();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up goes to the player first; only keys it does not handle reach the superclass.
        if(videoPlayer.handleKeyUp(keyCode)){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Runs on the main thread. Each DEFAULT event carries a parsed address that is kept in
     * parsedUrls, but only an event that finds the web view not GONE hides it and starts playback
     * and the polling timer; later events just wait in the list. TIME_OUT shows an error and posts
     * PLAY_ERROR_TRY_NEXT.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onWebParseEvent(WebParseEvent event) {
        WebParseEvent.Type type = event.type;
        if (type==WebParseEvent.Type.DEFAULT) {
            parsedUrls.add((String) event.payload);
            if (webView.getVisibility() == GONE) return;
            webView.setVisibility(GONE);
            Logger.debug("TTT", event.payload + "");
            playUrl= (String) event.payload;
            videoPlayer.setVisibility(VISIBLE);
            startPlayback();
            progressTimer.schedule(300);
        }else if(type==WebParseEvent.Type.TIME_OUT){
            videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR,"解析失败了，请稍后重试一下哦 ^v^ ！");
            EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
        }
    }
}
