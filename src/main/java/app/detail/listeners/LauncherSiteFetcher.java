package app.detail.listeners;

import android.content.Context;

import app.net.ResultCallback;

import com.bralevio.v2.activity.LauncherActivity;
import com.lib.net.HttpClient;

public class LauncherSiteFetcher extends ResultCallback {
    public final LauncherActivity activity;

    public LauncherSiteFetcher(LauncherActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The success value is the URL of the main-site JSON, which is requested next.
        String t2 = (String) t;
        HttpClient.request(t2, null, new LauncherSiteCallback(this, activity.activity, String.class));
    }
}
