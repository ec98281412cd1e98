/*
 * First step of loading the main site. Success yields a URL string, which is fetched with
 * LauncherSiteCallback. That callback, not this one, then sets siteLinkLoaded.
 */
package app.detail.listeners;

import android.content.Context;

import callback.ResultCallback;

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
        String url = (String) t;
        // The callback gets this object as owner, so it can reach the launcher activity, and
        // activity.activity as its context.
        HttpClient.get(url, null, new LauncherSiteCallback(this, activity.activity, String.class));
    }

    @Override
    public void onError(int code, String msg) {
        // Without the link the stored main site stays in use; the splash still ends.
        activity.siteLinkLoaded = true;
        activity.tryEnterMain();
    }
}
