package web;

import android.webkit.JavascriptInterface;

import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.WebEntity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;
import store.ConfigStore;
import store.SourceRepository;

/**
 * The page's messages (window.iKu.postMessage(json of WebEntity)): "site_config" adds the site in
 * data to the user sites and reloads the home, "site_input" opens the address in data.
 */
public class JavaScriptBridge {
    /**
     * WebView calls this on its own bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        WebEntity entity = new Gson().fromJson(json, WebEntity.class);
        if (WebEntity.WebEvent.EVENT_SITE_CONFIG.equals(entity.event)) {
            SourceConfig site = new Gson().fromJson(entity.data, SourceConfig.class);
            List<SourceConfig> sites = SourceRepository.getUserSites();
            // With no user sites stored yet, a new list is started, so the first site is stored as
            // a one-element list.
            if (sites == null) sites = new ArrayList<>();
            // No duplicate check: posting the same site twice stores it twice.
            sites.add(site);
            ConfigStore.put("userSites", sites);
            // Posted after the store, so a receiver reloading the home reads the list that
            // includes the new site.
            EventBus.getDefault().post(new MessageEvent("SITE_CONFIG"));
        } else if (WebEntity.WebEvent.EVENT_SITE_INPUT.equals(entity.event)) {
            // Any other event is ignored.
            EventBus.getDefault().post(new MessageEvent("SITE_INPUT", entity.data));
        }
    }
}
