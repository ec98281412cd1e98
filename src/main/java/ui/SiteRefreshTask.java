package ui;

import com.bralevio.v2.fragment.MainSiteFragment;

/**
 * Description: 站点页焦点任务. Kind 0 (after a tab switch) puts focus on the home tab, kind 1 (after
 * the list is rebuilt) on the site list.
 */
public final class SiteRefreshTask implements Runnable {

    public final MainSiteFragment fragment;
    public final int kind;

    public SiteRefreshTask(MainSiteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 is handled like 1 and focuses the site list.
        if (kind == 0) {
            fragment.binding.fzMain.requestFocus();
        } else {
            fragment.binding.mainRv.requestFocus();
        }
    }
}
