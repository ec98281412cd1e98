package app.ui.attach;

import android.view.ViewTreeObserver;

/**
 * A global layout listener that WindowAttachListener adds while its view is in a window.
 */
public interface GlobalLayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
}
