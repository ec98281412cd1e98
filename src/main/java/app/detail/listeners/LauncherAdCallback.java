package app.detail.listeners;

import android.content.Context;

import store.ConfigStore;
import callback.ResultCallback;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.AdEntity;

import java.util.List;

public class LauncherAdCallback extends ResultCallback<AdEntity> {
    public final LauncherActivity activity;

    public LauncherAdCallback(LauncherActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<AdEntity> data, boolean resultMode) {
        // Stores the ad list exactly as received; the next launch shows an ad from it.
        ConfigStore.put("adImage", data);
        activity.adLoaded = true;
        activity.tryEnterMain();
    }

    @Override
    public void onError(int code, String msg) {
        // Without an ad list the splash still ends.
        activity.adLoaded = true;
        activity.tryEnterMain();
    }
}
