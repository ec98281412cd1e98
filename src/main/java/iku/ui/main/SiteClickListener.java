/*
 * Handles two site screen buttons, chosen by the type given at construction. Type 0 opens the site
 * editing screen. Any other type opens site navigation: through the search navigator on device
 * type 2, or as a web view of the host's site config page on device type 1. On other device types
 * that click does nothing.
 */
package iku.ui.main;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.activity.EditWebSiteActivity;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.fragment.MainSiteFragment;

import java.util.Objects;

import config.HostConfig;
import navigation.SearchNavigator;
import store.SourceRepository;

/**
 * Description: 站点点击事件
 */

public final class SiteClickListener implements View.OnClickListener {

    public final int type;
    public final MainSiteFragment fragment;

    public SiteClickListener(MainSiteFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Throws at click time if the listener was built with a null fragment.
                Objects.requireNonNull(fragment);
                fragment.startActivity(new Intent(fragment.activity, EditWebSiteActivity.class));
                return;
            }
            default: {
                Objects.requireNonNull(fragment);
                // The device type is read again on each click rather than stored.
                if (SourceRepository.getDeviceType() == 2) {
                    // 网站导航
                    SearchNavigator.getInstance().navigate(fragment.activity, 1);
                } else if (SourceRepository.getDeviceType() == 1) {
                    // 网站导航
                    fragment.activity
                            .startActivity(new Intent(fragment.activity, WebViewActivity.class)
                                    .putExtra("url", HostConfig.host + "/view/site/config"));
                }
            }
        }
    }

}
