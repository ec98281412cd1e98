package app.banner;

import android.view.View;

/**
 * Binds one banner page: bindView fills the inflated page with its item, onItemClick handles a
 * click on it.
 */
public abstract class BannerItemBinder {

    public abstract void bindView(View view, Object data, int position);

    /**
     * The default ignores clicks. Subclasses override this to react to a tap.
     */
    public void onItemClick(View view, Object data, int position) {
    }
}
