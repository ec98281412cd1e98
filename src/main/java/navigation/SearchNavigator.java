package navigation;

import android.app.Activity;
import android.content.Intent;

import com.bralevio.v2.activity.WebViewActivity;

import config.HostConfig;

/**
 * Opens the site configuration page (kind 1), through which sites are added; its
 * script posts the SITE_CONFIG and SITE_INPUT events back to the site home.
 */
public class SearchNavigator {

    public static final SearchNavigator INSTANCE = new SearchNavigator();

    public static SearchNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * The page address is HostConfig.host plus "/view/site/config", read on every call, so a host
     * change applies from the next open.
     */
    public void navigate(Activity activity, int kind) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", HostConfig.host + "/view/site/config"));
    }
}
