/*
 * Application entry point that stores itself in the static instance, rebuilds the shared key-value
 * store and, outside test mode, configures the HTTP stack and Umeng analytics. The identity
 * getters return fixed strings to the base class, and only the device identifier and channel id
 * depend on SourceRepository. exitApp finishes stacked activities from the top and then kills the
 * process.
 */
package com.bralevio.v2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bralevio.v2.utils.AppZone;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import app.detail.listeners.PayStateTask;

import base.AppSettings;
import base.BaseApplication;

import lifecycle.ActivityStack;

import network.AuthInterceptor;
import network.CustomProxySelector;
import network.HttpClientHolder;

import util.DeviceIdProvider;
import logging.Logger;

import com.lib.net.HttpClient;

import java.util.concurrent.TimeUnit;

import storage.Checks;
import storage.DefaultStore;
import storage.StoreBuilder;
import storage.StoreHolder;

import config.HostConfig;

import okhttp3.OkHttpClient;

import store.ConfigStore;
import store.SourceRepository;

public class IApplication extends BaseApplication {

    public static IApplication instance;

    /**
     * Finishes activities from the top of the stack, removing each one, until the stack is empty
     * or top() returns null, then ends the process.
     */
    public static void exitApp() {
        MobclickAgent.onKillProcess(instance);

        ActivityStack s = ActivityStack.getInstance();
        while (!ActivityStack.activities.empty()) {
            Activity activity = s.top();
            if (activity == null) {
                break;
            }
            activity.finish();
            ActivityStack.activities.remove(activity);
        }
        Log.e("activity销毁", "activity销毁");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Must run after onCreate has set instance, because the application context and Umeng calls
     * below read it.
     */
    public static void initSdks() {
        OkHttpClient client = AppZone.client;
        new Thread(PayStateTask.appZoneTask).start();

        // A stored projectHost replaces HostConfig.host only when it is non-empty; otherwise the
        // existing host is kept.
        String projectHost = ConfigStore.get("projectHost", "");
        if (!TextUtils.isEmpty(projectHost)) {
            HostConfig.host = ConfigStore.get("projectHost", "");
        }

        AppSettings.context = instance;
        AppSettings.debug = false;
        Logger.enabled = false;

        // The host is read only after the override above, so HttpClient.baseUrl gets the stored
        // host when one exists.
        String host = HostConfig.host;
        HttpClientHolder.instance = new HttpClientHolder();
        HttpClient.baseUrl = host;


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .addInterceptor(AuthInterceptor.INSTANCE)
                .proxySelector(new CustomProxySelector())
                .build();
        OkHttpUtils.initClient(okHttpClient);
        UMConfigure.setLogEnabled(false);
        // The pre-init call comes before the full init with the same key and channel.
        UMConfigure.preInit(instance, "YOUR_UMENG_APP_KEY", "tencent");
        UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", "tencent", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public String getAppId() {
        return "iku.browser.cloud";
    }

    @Override
    public String getAppVersion() {
        return "14000";
    }

    @Override
    public String getChannelName() {
        return "tencent";
    }

    @Override
    public String getAppType() {
        return "101";
    }

    @Override
    public String getPlatformCode() {
        return "122";
    }

    @Override
    public String getDeviceIdentifier() {
        // In test mode a fixed identifier is returned and DeviceIdProvider is never queried.
        if (SourceRepository.isTestMode()) {
            return "000000";
        }
        return DeviceIdProvider.getDeviceId(instance);
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getChannelId() {
        // String concatenation turns the numeric device type into text, for example 2 becomes "2".
        return "" + SourceRepository.getDeviceType();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before initSdks, which depends on it.
        instance = this;
        registerActivityLifecycleCallbacks(new crash.ui.ErrorActivityButtons());

        Checks.checkNull("Context", this);
        // The shared store is cleared and then replaced by one built from this context.
        StoreHolder.store = null;
        StoreBuilder builder = new StoreBuilder(this);
        StoreHolder.store = new DefaultStore(builder);

        if (!SourceRepository.isTestMode()) {
            initSdks();
        }
    }
}
