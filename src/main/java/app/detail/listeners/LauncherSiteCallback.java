package app.detail.listeners;

import android.content.Context;

import store.ConfigStore;
import store.SourceRepository;
import callback.ResultCallback;

import com.google.gson.Gson;
import com.bralevio.v2.model.MainSiteEntity;

/**
 * Second step of the site lookup: fetches the site JSON from the URL that LauncherSiteFetcher
 * received.
 */
public class LauncherSiteCallback extends ResultCallback {
    public final LauncherSiteFetcher owner;

    public LauncherSiteCallback(LauncherSiteFetcher owner, Context context, Class cls) {
        super(context, cls);
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        // Launch continues on error only when a main site is already stored.
        if (SourceRepository.getMainSite() != null) {
            owner.activity.siteLinkLoaded = true;
            owner.activity.tryEnterMain();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        MainSiteEntity entity = new Gson().fromJson(response, MainSiteEntity.class);
        MainSiteEntity savedEntity = SourceRepository.getMainSite();
        // The site is saved only when one is already stored and the new version is at least as
        // high; on first run LauncherActivity has already stored the bundled site.
        if (savedEntity != null) {
            if (savedEntity.version <= entity.version) {
                ConfigStore.put("mainSite", entity);
            }
        }
        // Launch proceeds once the response arrives, whether or not it was saved.
        owner.activity.siteLinkLoaded = true;
        owner.activity.tryEnterMain();
    }
}
