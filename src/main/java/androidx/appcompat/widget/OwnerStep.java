/*
 * Packages a deferred step as a Runnable: each public constructor records its owner with a kind
 * code, and run() switches on that code, casts the owner back and acts on it. The actions close a
 * dialog, move focus, start playback or initialise or destroy a spider module. Both fields are
 * final, so a built step never changes. Owner and kind must agree, or run() fails its cast.
 */
package androidx.appcompat.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.fragment.MyFragment;

import java.lang.reflect.Method;

import app.detail.listeners.BrowserPlayerListener;
import app.dialog.AppUpdateDialog;
import app.dialog.AutoSwitchDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PlaySettingDialog;
import app.dialog.SourceMenuDialog;
import callback.ResultCallback;
import dalvik.system.DexClassLoader;
import iku.ui.main.ModuleMediaSeriesCallback;
import iku.ui.main.ModuleSeriesCallback;
import spider.SpiderInitializer;
import spider.SpiderInstance;
import spider.SpiderSite;

// One runnable per owner type (one constructor each); run() does the owner's delayed or
// background step.
public final class OwnerStep implements Runnable {

    /**
     * Kind codes that run() switches on; each public constructor picks one, and both series
     * callback constructors share MODULE_SERIES because they store the same kind of fragment.
     */
    private static final int ACTIVITY = 0, DETAIL = 1, CALLBACK = 2, SPIDER_INSTANCE = 4,
            SPIDER_SITE = 5, DEX_LOADER = 6, LAUNCHER = 7, MAIN = 8, MY = 9, SOURCE_MENU = 10, AUTO_SWITCH = 11,
            APP_UPDATE = 12, PLAY_SETTING = 13, MODULE_SERIES = 14, BROWSER_PLAYER = 15;

    /**
     * The object run() casts back according to kind; for MODULE_SERIES it is the callback's
     * fragment, not the callback.
     */
    public final Object owner;
    public final int kind;

    // AbstractActivity.hideLoading: close the loading dialog.
    public OwnerStep(AbstractActivity activity) {
        this(activity, ACTIVITY);
    }

    // After the episodes are listed: play the selected episode of the current line.
    public OwnerStep(MediaDetailActivity activity) {
        this(activity, DETAIL);
    }

    // A screen's own result callback: on the detail screen highlight the current line, on the
    // search screen focus the first result.
    public OwnerStep(ResultCallback callback) {
        this(callback, CALLBACK);
    }

    // Leaving the detail screen: the module's "destroy".
    public OwnerStep(SpiderInstance spider) {
        this(spider, SPIDER_INSTANCE);
    }

    // Third-party login of a CatVod source: (re)initialise its spider.
    public OwnerStep(SpiderSite site) {
        this(site, SPIDER_SITE);
    }

    // A jar was loaded: run its CatVod init.
    public OwnerStep(DexClassLoader loader) {
        this(loader, DEX_LOADER);
    }

    // module.jar is ready (downloaded, current or copied from the assets): init the module.
    public OwnerStep(LauncherActivity activity) {
        this(activity, LAUNCHER);
    }

    // Home: show the home style picker.
    public OwnerStep(MainActivity activity) {
        this(activity, MAIN);
    }

    // "My" tab picked: focus the "My" tab.
    public OwnerStep(MyFragment fragment) {
        this(fragment, MY);
    }

    public OwnerStep(SourceMenuDialog dialog) {
        this(dialog, SOURCE_MENU);
    }

    // Auto-switch countdown ran out: close and switch.
    public OwnerStep(AutoSwitchDialog dialog) {
        this(dialog, AUTO_SWITCH);
    }

    public OwnerStep(AppUpdateDialog dialog) {
        this(dialog, APP_UPDATE);
    }

    public OwnerStep(PlaySettingDialog dialog) {
        this(dialog, PLAY_SETTING);
    }

    public OwnerStep(ModuleMediaSeriesCallback callback) {
        // Stores the callback's fragment rather than the callback, so run() can cast the owner
        // straight to MainModuleFragment.
        this(callback.fragment, MODULE_SERIES);
    }

    public OwnerStep(ModuleSeriesCallback callback) {
        this(callback.fragment, MODULE_SERIES);
    }

    // Browser player error: play the next parsed URL.
    public OwnerStep(BrowserPlayerListener listener) {
        this(listener, BROWSER_PLAYER);
    }

    /**
     * Sole place owner and kind are paired; a kind that disagrees with the owner's class would
     * make run() throw ClassCastException.
     */
    private OwnerStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Dispatches on kind, casting owner to the class its constructor took; BROWSER_PLAYER has
        // no case of its own and is handled by the default branch.
        switch (kind) {
            case ACTIVITY: {
                AbstractActivity activity = (AbstractActivity) owner;
                // Checks for null and for isShowing first, so running this when no dialog was
                // created or it is already closed does nothing.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                break;
            }
            case DETAIL: {
                MediaDetailActivity activity = (MediaDetailActivity) owner;
                // Replays the detail with the activity's current line and the episode position its
                // play adapter holds as selected.
                activity.playDetail(activity.detailEntity, activity.lineIndex, activity.playAdapter.selectedPosition);
                break;
            }
            case CALLBACK: {
                // The context decides the action; any context other than these two screens leaves
                // the step doing nothing.
                Object context = ((ResultCallback) owner).context;
                if (context instanceof MediaDetailActivity) {
                    MediaDetailActivity activity = (MediaDetailActivity) context;
                    activity.lineAdapter.setSelectedPosition(activity.lineIndex);
                } else if (context instanceof SearchActivity) {
                    focusFirst(((SearchActivity) context).searchRv);
                }
                break;
            }
            case SPIDER_INSTANCE: {
                SpiderInstance spider = (SpiderInstance) owner;
                try {
                    // Looks up a public no-argument destroy on the module class by reflection; a
                    // missing method or one that throws is caught and logged, so the step does not
                    // fail.
                    Method method = spider.moduleClass.getMethod("destroy");
                    method.setAccessible(true);
                    method.invoke(spider.instance);
                } catch (Exception e) {
                    spider.logError("destroy=> ", e);
                }
                break;
            }
            case SPIDER_SITE:
                ((SpiderSite) owner).initSpider();
                break;
            case DEX_LOADER:
                SpiderInitializer.initSpider((DexClassLoader) owner);
                break;
            case LAUNCHER:
                // The module init runs first, and only after it returns is the loaded flag set and
                // tryEnterMain called.
                SpiderInitializer.initTrdModule();
                ((LauncherActivity) owner).spiderLoaded = true;
                ((LauncherActivity) owner).tryEnterMain();
                break;
            case MAIN:
                // Builds the picker on the activity held by MainActivity's activity field rather
                // than on MainActivity itself.
                new HomeStyleDialog(((MainActivity) owner).activity).show();
                break;
            case MY:
                ((MyFragment) owner).binding.fzMy.requestFocus();
                break;
            case SOURCE_MENU:
                ((SourceMenuDialog) owner).menuBinding.filterSourceRv.requestFocus();
                break;
            case AUTO_SWITCH: {
                AutoSwitchDialog dialog = (AutoSwitchDialog) owner;
                dialog.dismiss();
                dialog.onResult(true);
                break;
            }
            case APP_UPDATE:
                ((AppUpdateDialog) owner).binding.tvRight.requestFocus();
                break;
            case PLAY_SETTING: {
                PlaySettingDialog dialog = (PlaySettingDialog) owner;
                // Guards the empty container, since getChildAt(0) returns null there and
                // requestFocus would throw.
                if (dialog.binding.scrollContaner.getChildCount() > 0) {
                    dialog.binding.scrollContaner.getChildAt(0).requestFocus();
                }
                break;
            }
            case MODULE_SERIES:
                ((com.bralevio.v2.fragment.MainModuleFragment) owner).binding.moduleRv.requestFocus();
                break;
            default: {
                BrowserPlayerListener listener = (BrowserPlayerListener) owner;
                // With no parsed URLs nothing is played; otherwise the last entry is used, e.g.
                // [a, b, c] has size 3, so get(2) picks c.
                if (listener.activity.parsedUrls.size() > 0) {
                    listener.activity.playUrl = listener.activity.parsedUrls.get(listener.activity.parsedUrls.size() - 1);
                    listener.activity.startPlayback();
                }
            }
        }
    }

    /**
     * Focuses the item at adapter position 0 if it has a laid-out view; a missing layout manager
     * or a first item with no view makes this a no-op.
     */
    private static void focusFirst(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View first = manager == null ? null : manager.findViewByPosition(0);
        if (first != null) {
            first.requestFocus();
        }
    }
}
