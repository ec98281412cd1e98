package app.detail.listeners;

import android.content.Context;

import app.data.ConfigStore;
import app.net.ResultCallback;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.AdEntity;

import java.util.List;

public class LauncherAdCallback extends ResultCallback<AdEntity> {
    public LauncherAdCallback(LauncherActivity activity, Context context, Class cls) {
        super(context, cls);
    }

    @Override
    public void onListSuccess(List<AdEntity> data, boolean resultMode) {
        // Stores the ad list exactly as received; it does not gate entry to the main screen.
        ConfigStore.put("adImage", data);
    }
}
