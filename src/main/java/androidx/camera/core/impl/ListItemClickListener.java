/*
 * Routes a list click to an action picked by the runtime type of the screen or dialog passed to
 * the constructor: switching home or category tabs, opening the detail or browser screen, deleting
 * history entries or sites from ConfigStore, or handing a source or line choice to the owning
 * dialog. Owners are tested in order with instanceof, and one matching no branch, such as the
 * browser screen, leaves clicks without effect. Two static helpers build the detail intent for a
 * history entry and find a user site by its source.
 */
package androidx.camera.core.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.EditWebSiteActivity;
import com.bralevio.v2.activity.HistoryActivity;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.fragment.MainModuleFragment;
import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.ModuleItemEntity;
import com.bralevio.v2.model.SiteTypeEntity;
import com.bralevio.v2.model.SourceConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LiteSourceTipsDialog;
import app.dialog.PlaylinesDialog;
import app.dialog.SourceMenuDialog;
import app.ui.adapter.SelectableQuickAdapter;
import event.MessageEvent;
import store.ConfigStore;
import store.SourceRepository;

// List click listeners, one constructor per owner screen; for the browser it is only the holder of
// the lite-site dialog's listener (owner is the browser).
public final class ListItemClickListener implements OnItemClickListener, LiteSourceTipsDialog.TipsListener {

    /**
     * The screen or dialog onItemClick dispatches on; set once by whichever constructor was used.
     */
    public final Object owner;

    public ListItemClickListener(MainActivity activity) {
        owner = activity;
    }

    public ListItemClickListener(HistoryActivity activity) {
        owner = activity;
    }

    public ListItemClickListener(EditWebSiteActivity activity) {
        owner = activity;
    }

    public ListItemClickListener(BrowserActivity activity) {
        owner = activity;
    }

    public ListItemClickListener(MainModuleFragment fragment) {
        owner = fragment;
    }

    public ListItemClickListener(MainSiteFragment fragment) {
        owner = fragment;
    }

    public ListItemClickListener(MyFragment fragment) {
        owner = fragment;
    }

    public ListItemClickListener(MainMediaContainerFragment fragment) {
        owner = fragment;
    }

    public ListItemClickListener(SourceMenuDialog dialog) {
        owner = dialog;
    }

    public ListItemClickListener(PlaylinesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fetched once before dispatch and cast in each branch to the item type that screen's
        // adapter holds.
        Object item = adapter.getItem(position);
        if (owner instanceof MainActivity) {
            // Bottom tab: switch the home page.
            MainActivity activity = (MainActivity) owner;
            ((SelectableQuickAdapter) adapter).setSelectedPosition(position);
            // The highlight always moves, but the event fires only for a different tab, so
            // re-tapping the current tab posts nothing.
            if (activity.currentTab != position) {
                EventBus.getDefault().post(new MessageEvent("HOME_TAB_CLICK", position));
            }
        } else if (owner instanceof HistoryActivity) {
            HistoryActivity activity = (HistoryActivity) owner;
            if (activity.adapter.deleteMode) {
                // Edit mode: the tapped entry leaves the stored history, found by its title (as
                // saveHistory does), since a detail opened from here may have reordered it.
                List<HistoryEntity> list = SourceRepository.getHistoryList();
                // A null stored list saves nothing, but the screen still reloads its history.
                if (list != null) {
                    // Walks backwards so removing an index does not skip the next entry, and
                    // removes every entry with the tapped name; [A, B, A] with A tapped ends as
                    // [B].
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (((HistoryEntity) item).name.equals(list.get(i).name)) {
                            list.remove(i);
                        }
                    }
                    ConfigStore.put("history", list);
                }
                activity.loadHistory();
            } else {
                openHistory(activity, (HistoryEntity) item);
            }
        } else if (owner instanceof MyFragment) {
            // The trailing "查看更多" entry opens the full history list.
            if ("查看更多".equals(((HistoryEntity) item).name)) {
                ((MyFragment) owner).startActivity(new Intent(((MyFragment) owner).activity, HistoryActivity.class));
            } else {
                // Uses the fragment's activity as the context for the detail intent.
                openHistory(((MyFragment) owner).activity, (HistoryEntity) item);
            }
        } else if (owner instanceof EditWebSiteActivity) {
            // Delete mode: a user site leaves "userSites", a site of the main site is hidden.
            SourceConfig site = (SourceConfig) item;
            List<SourceConfig> userSites = SourceRepository.getUserSites();
            // findSite gives null when no user site has this source, so remove fails and the
            // source is recorded in deleteSystemSite instead.
            if (userSites != null && userSites.remove(findSite(userSites, site.source))) {
                ConfigStore.put("userSites", userSites);
            } else {
                List<String> deleted = ConfigStore.get("deleteSystemSite", new ArrayList<>());
                deleted.add(site.source);
                ConfigStore.put("deleteSystemSite", deleted);
            }
            // Runs on both paths, so the row disappears whether the site was deleted or hidden.
            adapter.removeAt(position);
            EventBus.getDefault().post(new MessageEvent("SITE_CONFIG"));
        } else if (owner instanceof MainModuleFragment) {
            ModuleItemEntity module = (ModuleItemEntity) item;
            // Only type 3 entries with data open the detail; any other entry ignores the click.
            if (module.type == 3 && module.data != null) {
                MainModuleFragment fragment = (MainModuleFragment) owner;
                fragment.startActivity(new Intent(fragment.activity, MediaDetailActivity.class)
                        .putExtra("source", module.data.source)
                        .putExtra("path", module.data.url)
                        .putExtra("name", module.data.name));
            }
        } else if (owner instanceof MainSiteFragment) {
            SiteTypeEntity site = (SiteTypeEntity) item;
            // Same rule as modules: type 3 with data opens the browser, tagged from "item".
            if (site.type == 3 && site.data != null) {
                MainSiteFragment fragment = (MainSiteFragment) owner;
                fragment.startActivity(new Intent(fragment.activity, BrowserActivity.class)
                        .putExtra("url", site.data.url)
                        .putExtra("source", site.data.source)
                        .putExtra("from", "item"));
            }
        } else if (owner instanceof MainMediaContainerFragment) {
            // Category tab: select it and show its page.
            ((SelectableQuickAdapter) adapter).setSelectedPosition(position);
            ((MainMediaContainerFragment) owner).binding.viewpage2.setCurrentItem(position, false);
        } else if (owner instanceof SourceMenuDialog) {
            ((SourceMenuDialog) owner).onSourceItemClick((SourceConfig) item);
        } else if (owner instanceof PlaylinesDialog) {
            ((SelectableQuickAdapter) adapter).setSelectedPosition(position);
            ((PlaylinesDialog) owner).callback.onLineSelected(position);
            ((PlaylinesDialog) owner).dismiss();
        }
    }

    /**
     * Opens the detail for a history entry; path falls back to key when url is null or empty, e.g.
     * url "" with key "k1" sends "k1".
     */
    private static void openHistory(Context context, HistoryEntity history) {
        context.startActivity(new Intent(context, MediaDetailActivity.class)
                .putExtra("source", history.source)
                .putExtra("path", TextUtils.isEmpty(history.url) ? history.key : history.url)
                .putExtra("name", history.name));
    }

    /**
     * Returns the first site with a non-null source equal to source, skipping null entries; null
     * when none matches or source is null.
     */
    private static SourceConfig findSite(List<SourceConfig> sites, String source) {
        for (SourceConfig site : sites) {
            if (site != null && site.source != null && site.source.equals(source)) {
                return site;
            }
        }
        return null;
    }
}
