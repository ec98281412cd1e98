/*
 * Holds a GlobalLayoutListener for use as a LayoutObserver listener; nothing here calls it.
 */
package app.ui.attach;

import observer.LayoutObserver;

public class GlobalLayoutBinding implements LayoutObserver.Listener {
    public final GlobalLayoutListener listener;

    public GlobalLayoutBinding(GlobalLayoutListener listener) {
        this.listener = listener;
    }
}
