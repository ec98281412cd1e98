package app.detail.listeners;

import android.view.View;

/**
 * Click handler that does nothing. The single INSTANCE can be shared by any view whose clicks
 * should be swallowed.
 */
public final class BrowserStubClickListener implements View.OnClickListener {
    public static final BrowserStubClickListener INSTANCE = new BrowserStubClickListener();

    @Override
    public final void onClick(View v) {
        // Consumes the click without any action.
    }
}
