package app.detail.listeners;

import android.content.Context;

import app.data.ConfigStore;
import app.data.SourceRepository;
import app.net.ResultCallback;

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
        // On error, launch continues only if a system config was saved earlier; otherwise it
        // waits.
        super.onError(code, msg);
        if (SourceRepository.getSystemConfig() != null) {
            // Sets sourceDefineLoaded although this callback handles the system config.
            activity.sourceDefineLoaded = true;
            activity.tryEnterMain();
        }
    }

    @Override
    public void onSuccess(Object t) {
        ConfigStore.put("systemConfig", (SystemConfig) t);
        activity.sourceDefineLoaded = true;
        activity.tryEnterMain();
    }
}
