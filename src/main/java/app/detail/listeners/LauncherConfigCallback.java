/*
 * Handles the system-config request during launch. Success stores the config and marks it loaded.
 * An error marks it loaded only when a config is already stored. Both paths then call
 * tryEnterMain, which decides whether launch can proceed.
 */
package app.detail.listeners;

import android.content.Context;

import store.ConfigStore;
import store.SourceRepository;
import callback.ResultCallback;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.SystemConfig;

public class LauncherConfigCallback extends ResultCallback {
    public final LauncherActivity activity;

    public LauncherConfigCallback(LauncherActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // With no stored config, configLoaded stays false and tryEnterMain is not called from
        // here.
        if (SourceRepository.getSystemConfig() != null) {
            activity.configLoaded = true;
            activity.tryEnterMain();
        }
    }

    @Override
    public void onSuccess(Object t) {
        ConfigStore.put("systemConfig", (SystemConfig) t);
        activity.configLoaded = true;
        activity.tryEnterMain();
    }
}
