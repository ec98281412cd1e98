/*
 * Splash screen that sets global video player options and starts the startup requests for system
 * config, site links, source definitions, spider modules and splash ads. It also shows a randomly
 * chosen splash ad while a countdown runs. The callbacks get this activity, and tryEnterMain
 * starts MainActivity and closes the splash only when all six loaded flags are true. The countdown
 * field is built with the instance, so it already exists when onViewReady starts it with the ad's
 * duration, or with 0 when no ad fits.
 */
package com.bralevio.v2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.MainActivity;
import com.bralevio.v2.databinding.ActivityLauncherBinding;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SpiderEntity;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.utils.CountdownTimer;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.detail.listeners.LauncherAdCallback;
import app.detail.listeners.LauncherConfigCallback;
import app.detail.listeners.LauncherSiteFetcher;
import app.detail.listeners.LauncherSourceCallback;

import spider.ModuleDownloader;
import spider.SpiderConfigCallback;

import store.ConfigStore;
import store.SourceRepository;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import app.player.IjkPlayerFactory;
import app.player.PlayerFactory;
import app.player.DefaultPlayerFactory;

import app.parse.SearchApi;

import com.lib.net.HttpClient;

public class LauncherActivity extends CommonActivity {
    public ActivityLauncherBinding binding6;

    @Override
    public View createContentView() {
        binding6 = ActivityLauncherBinding.inflate(LayoutInflater.from(activity));
        return binding6.rootView;
    }

    @Override
    public void onViewReady() {
        BarUtils.transparentStatusBar(this.activity);

        IjkPlayerFactory.logLevel = 8;

        ArrayList<VideoOptionModel> httpDnsList = new ArrayList<>();
        // Adds the listed protocols to the option list handed to the GSY video manager for
        // playback.
        httpDnsList.add(new VideoOptionModel(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp"));
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(httpDnsList);

        // Player types 0, 2 and 4 each pick a manager class; any other value leaves
        // PlayerFactory.managerClass as it was.
        switch (SourceRepository.getPlayerType()) {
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

        //根据属性，启动自定义渲染
        if (ConfigStore.getBoolean("mediaCodec", Boolean.TRUE)) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }

        // Render type falls back to 0 when none is stored, and the show type is set to 0 on every
        // launch.
        GSYVideoType.setRenderType(ConfigStore.getInt("renderType", 0));

        GSYVideoType.setShowType(0);

        /// 首先加载配置
        LauncherConfigCallback webCallback = new LauncherConfigCallback(this, activity, SystemConfig.class);

        HashMap<String, String> params = new HashMap<>();
        HttpClient.get("/system/config", params, webCallback);

        // 先拿一个默认值
        if (SourceRepository.getMainSite() == null) {
            // Only when no main site is stored is the bundled site_config.json parsed and saved as
            // mainSite, so readers such as SearchActivity.searchZm, which dereferences
            // getMainSite(), find a value even on a first launch.
            String siteJson = ResourceUtils.readAssets2String("site_config.json");
            MainSiteEntity entity = new Gson().fromJson(siteJson, MainSiteEntity.class);
            ConfigStore.put("mainSite", entity);
        }

        // 其次拉取域名配置
        LauncherSiteFetcher sFetcher = new LauncherSiteFetcher(this, activity, String.class);
        HashMap<String, String> siteParams = new HashMap<>();
        siteParams.put("source", "");

        HttpClient.get("/system/site/link", siteParams, sFetcher);


        // Source definitions are requested with an empty parameter map.
        LauncherSourceCallback sourceCallback = new LauncherSourceCallback(this, IApplication.instance, SourceDefine.class);
        HttpClient.get("/itv/video/source/define", new HashMap<>(), sourceCallback);

        // 首次拉取爬虫
        androidx.appcompat.widget.OwnerStep loaderHost = new androidx.appcompat.widget.OwnerStep(this);
        List<String> downloadingUrls = ModuleDownloader.downloadingUrls;

        // Spider modules use a module directory under the app's internal files path, created here
        // if absent before its path is passed to SpiderConfigCallback.
        String customRecipientPath = PathUtils.getInternalAppFilesPath();
        customRecipientPath += "/module/";

        File loaderFile = new File(customRecipientPath);
        if (!loaderFile.exists()) loaderFile.mkdirs();

        // The stored spider version, 0 when none, is sent as text, so version 3 goes out as "3".
        int spiderVersion = ConfigStore.getInt("spiderVersion", 0);

        SpiderConfigCallback spiderCallback = new SpiderConfigCallback(IApplication.instance, SpiderEntity.class, loaderHost, customRecipientPath);
        HashMap<String, String> spiderParams = new HashMap<>();
        spiderParams.put("version", spiderVersion + "");
        HttpClient.get("/system/spider/loader", spiderParams, spiderCallback);


        // 拉取开屏广告信息
        LauncherAdCallback adCallback = new LauncherAdCallback(this, IApplication.instance, AdEntity.class);
        SearchApi.loadAdList("splash", adCallback);

        // 按设备类型随机挑选一个开屏广告
        List<AdEntity> adList = SourceRepository.getAdList();
        // Reads whatever ad list the repository already holds, not the answer to the request
        // started above. Only splash ads whose display is tv on device type 2, or phone on any
        // other type, are candidates.
        if (adList != null && adList.size() > 0) {
            List<AdEntity> arrayList = new ArrayList<>();
            for (AdEntity adEntity : adList) {
                String type = SourceRepository.getDeviceType() == 2 ? "tv" : "phone";
                if ("splash".equals(adEntity.type) && type.equals(adEntity.display)) {
                    arrayList.add(adEntity);
                }
            }

            if (arrayList.size() > 0) {
                // Math.random() lies in [0, 1), so floor(size * random) is always a valid index;
                // with three candidates and 0.7 it gives floor(2.1) = 2.
                AdEntity entity = arrayList.get((int) Math.floor(arrayList.size() * Math.random()));
                Objects.requireNonNull(activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.with(activity).load(entity.image).into(binding6.ivSplash);

                // The two fallbacks below load no image and start the countdown with 0.
                countdown.start(entity.duration);
            } else {
                countdown.start(0);
            }
        } else {
            countdown.start(0);
        }
    }

    /**
     * Built as a field initializer, so the Handler binds to the looper of the thread that creates
     * the activity. Message 1101 carries the remaining seconds in arg1 and shows them padded to
     * two digits, 7 as 07s and 12 as 12s; message 1100 marks the countdown done and tries to enter
     * the main screen.
     */
    public CountdownTimer countdown = new CountdownTimer(new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1101: {
                    int second = msg.arg1;

                    binding6.tvCountDown.setVisibility(View.VISIBLE);
                    binding6.tvCountDown.setText((second < 10 ? "0" : "") + second + "s");
                    break;
                }
                case 1100: {
                    countdownFinished = true;
                    tryEnterMain();
                    break;
                }
            }
        }
    });
    /**
     * Each flag marks one startup step as done; in this class only countdownFinished is set, by
     * the handler above.
     */
    public boolean configLoaded, adLoaded, sourceDefineLoaded, siteLinkLoaded, spiderLoaded, countdownFinished;

    // 全部加载完成且倒计时结束后进入主页
    public final void tryEnterMain() {
        // A single false flag makes the call do nothing; finish() keeps the splash from staying
        // behind MainActivity.
        if (configLoaded && sourceDefineLoaded && adLoaded && countdownFinished && siteLinkLoaded && spiderLoaded) {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so its handler stops acting on a destroyed screen.
        countdown.stop();
        super.onDestroy();
    }
}
