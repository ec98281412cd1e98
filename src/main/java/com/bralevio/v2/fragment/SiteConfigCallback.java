/*
 * Handles the reply to a site config request for a media container fragment. It hides the loading
 * indicator, parses the JSON into MainSiteEntity and caches the site list as the menu. It then
 * makes sure the stored default source is one of the returned sites. When the container's refresh
 * flag is set, it also reloads the owner's header and content from that default.
 */
package com.bralevio.v2.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;

import callback.ResultCallback;
import store.ConfigStore;
import store.SourceRepository;

public class SiteConfigCallback extends ResultCallback {

    public final MainMediaContainerFragment.SiteLinkCallback container;

    public SiteConfigCallback(MainMediaContainerFragment.SiteLinkCallback container, Context context, Class<?> cls) {
        super(context, cls);
        this.container = container;
    }

    @Override
    public void onResponse(String response, int id) {
        ((AbstractActivity) container.owner.activity).hideLoading();

        // The code below assumes sites is non-null, since it is iterated. An empty list is stored
        // but changes no default and refreshes nothing.
        MainSiteEntity siteEntity = new Gson().fromJson(response, MainSiteEntity.class);

        // 缓存站点菜单列表
        ConfigStore.put("menuSite", siteEntity.sites);
        if (siteEntity.sites.isEmpty()) return;

        // The stored default is kept when a returned site has the same source key. Otherwise, or
        // when no default is stored, the first returned site replaces it. Example: a stored
        // default b with sites [a, c] becomes a.
        if (SourceRepository.getDefaultSource() != null) {
            boolean exists = false;
            for (SourceConfig site : siteEntity.sites) {
                if (site.source.equals(SourceRepository.getDefaultSource().source)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                ConfigStore.put("defaultSource", siteEntity.sites.get(0));
            }
        } else {
            ConfigStore.put("defaultSource", siteEntity.sites.get(0));
        }

        if (container.refresh) {
            // Reads the default back through the repository after the writes above, so the owner
            // gets the source just chosen.
            container.owner.sourceConfig = SourceRepository.getDefaultSource();
            container.owner.sourceKey = container.owner.sourceConfig.source;
            container.owner.updateHeader();
            container.owner.refreshContent(false);
        }
    }
}
