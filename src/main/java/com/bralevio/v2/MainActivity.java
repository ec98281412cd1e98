/*
 * Main screen with a home tab and a "mine" tab whose fragments are shown and hidden by tag.
 * onViewReady builds the tab bar, shows the first tab and starts the update check, the system
 * check request, per-source login and an optional delayed home-style step. Tab changes arrive as
 * EventBus messages that update currentTab and call switchFragment, which uses lastTab to hide the
 * fragment shown before. Registration with EventBus in onViewReady is paired with unregistration
 * in onDestroy.
 */
package com.bralevio.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.OwnerStep;
import androidx.camera.core.impl.ListItemClickListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bralevio.v2.activity.CommonActivity;
import com.bralevio.v2.adapter.MainTabRvAdapter;
import com.bralevio.v2.databinding.ActivityMianBinding;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.MainTabEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.model.TrdLoginEntity;
import com.bralevio.v2.utils.AppUpdater;
import com.bralevio.v2.utils.MainThread;

import com.lib.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import home.GridSpacingDecoration;
import home.SystemCheckCallback;
import home.TrdLoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.ConfigStore;
import store.SourceRepository;

import spider.ModuleCallTask;
import spider.SpiderInstance;
import spider.SpiderSite;

import event.MessageEvent;

public class MainActivity extends CommonActivity {

    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Set in createContentView, which must run before onViewReady reads it.
     */
    public ActivityMianBinding binding2;
    public MainTabRvAdapter tabAdapter;
    /**
     * Index into tabTitles: 0 is the home tab, 1 the "mine" tab.
     */
    public int currentTab;
    /**
     * These titles also serve as fragment tags, so each tab's fragment is created once and then
     * reused.
     */
    public String[] tabTitles = {"首页", "我的"};
    /**
     * Tab whose fragment switchFragment hides on the next switch.
     */
    public int lastTab = 0;

    @Override
    public View createContentView() {
        ActivityMianBinding binding = ActivityMianBinding.inflate(LayoutInflater.from(activity));
        binding2 = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewReady() {

        EventBus.getDefault().register(this);

        // Device type 1 shows the tab bar and 2 hides it; any other value leaves the layout's own
        // visibility.
        if (SourceRepository.getDeviceType() == 1) {
            binding2.mainBottomTabRv.setVisibility(View.VISIBLE);
        } else if (SourceRepository.getDeviceType() == 2) {
            binding2.mainBottomTabRv.setVisibility(View.GONE);
        }
        // Two columns, one per tab entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        binding2.mainBottomTabRv.setLayoutManager(gridLayoutManager);
        tabAdapter = new MainTabRvAdapter();
        binding2.mainBottomTabRv.setAdapter(tabAdapter);
        binding2.mainBottomTabRv.addItemDecoration(new GridSpacingDecoration(this));

        tabAdapter.setOnItemClickListener(new ListItemClickListener(this));

        ArrayList data = new ArrayList<>();

        data.add(new MainTabEntity(1, "首页", R.drawable.ic_tab_home_selector));
        data.add(new MainTabEntity(2, "我的", R.drawable.ic_tab_my_selector));
        tabAdapter.setList(data);
        tabAdapter.setSelectedPosition(0);
        // currentTab is still 0 here, so the home fragment is created and shown.
        switchFragment();

        // 检查更新
        AppUpdater.checkUpdate(activity, false);
        // 系统相关检测接口
        SystemCheckCallback checkCallback = new SystemCheckCallback(this, activity, SystemCheck.class);
        HttpClient.get("/system/check", new HashMap<>(), checkCallback);

        // 执行需要单独登录的源站检测
        for (SourceDefine s : SourceRepository.getSourceDefines()) {
            // Only non-null sources flagged needLogin go on to the login step.
            if (s == null) continue;
            if (!s.needLogin) continue;

            String source = s.source;
            TrdLoginCallback callback = new TrdLoginCallback(this, activity, TrdLoginEntity.class);
            SourceDefine define = SourceRepository.getSourceDefine(source);
            // Sources with no definition in the repository are skipped.
            if (define == null) continue;
            // A spider source falls through to the server login below only when it has no trdLogin
            // method and an empty spiderApi.
            if ("spider".equals(define.sourceType)) {
                // spider sources log in locally instead of through the server
                if (SpiderInstance.getInstance(define.source).checkMethod("trdLogin")) {
                    SpiderInstance instance = SpiderInstance.getInstance(define.source);
                    new Thread(new ModuleCallTask(instance, callback, 2)).start();
                    continue;
                }
                if (!TextUtils.isEmpty(define.spiderApi)) {
                    SpiderSite site = SpiderSite.forKey(define.source);
                    new Thread(new OwnerStep(site)).start();
                    continue;
                }
            }
            // The server login sends the source key with empty tid and did values.
            HashMap<String, String> params = new HashMap<>();
            params.put("source", source);
            params.put("tid", "");
            params.put("did", "");
            HttpClient.post("/itv/trd/login", params, callback);
        }


        // 自动显示首页样式
        if (SourceRepository.getSystemConfig() != null && SourceRepository.getSystemConfig().showMoreStyle &&
                SourceRepository.getHomeStyle() == 0) {
            // The setting defaults to true, so the step is posted unless the user stored false.
            Boolean autoShowHomeStyle = ConfigStore.get("autoShowHomeStyle", true);
            if (autoShowHomeStyle) {
                MainThread.post(new OwnerStep(this), 1400);
            }
        }

    }

    public final void switchFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A missing fragment is created and added under the tab title tag.
        Fragment fragment = manager.findFragmentByTag(tabTitles[currentTab]);
        if (fragment == null) {
            switch (currentTab) {
                case 0:
                    // Home style 0 gives the site list and style 1 the media container with entry
                    // "home".
                    if (SourceRepository.getHomeStyle() == 0) {
                        fragment = new MainSiteFragment();
                        fragment.setArguments(new Bundle());
                    } else if (SourceRepository.getHomeStyle() == 1) {
                        fragment = new MainMediaContainerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("entry", "home");
                        fragment.setArguments(bundle);
                    }
                    break;
                case 1:
                    fragment = new MyFragment();
                    fragment.setArguments(new Bundle());
                    break;
            }
            transaction.add(R.id.main_frame, fragment, tabTitles[currentTab]);
        }

        // On the first call both indices are 0 and the add is still pending, so no fragment is
        // found and nothing is hidden.
        Fragment lastFragment = manager.findFragmentByTag(tabTitles[lastTab]);
        if (lastFragment != null && !lastFragment.isHidden()) {
            transaction.hide(lastFragment);
        }
        transaction.show(fragment);
        // Allows the switch to commit even after state has been saved, at the cost that this
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Recorded so the next switch hides this fragment.
        lastTab = currentTab;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // The event data is the tab index. For example, on home (0) a click posting 1 sets
        // currentTab to 1, hides the "首页" fragment and adds or shows "我的"; clicking the current
        // tab does nothing.
        if (event.type == "HOME_TAB_CLICK") {
            int tab = (Integer) event.data;
            if (tab != this.currentTab) {
                this.currentTab = tab;
                switchFragment();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key or key 1 opens the source dialog only in home style 1 with the home
        // fragment present; the cast relies on style 1 having placed a MainMediaContainerFragment
        // under the home tag.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_1) {
            FragmentManager manager = getSupportFragmentManager();
            if (SourceRepository.getHomeStyle() == 1) {
                MainMediaContainerFragment fragment = (MainMediaContainerFragment) manager.findFragmentByTag(tabTitles[0]);
                if (fragment != null) {
                    fragment.showSourceDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
