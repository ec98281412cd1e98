/*
 * Ties a global layout listener to the time a view spends attached to a window: attaching
 * registers it on the view tree observer, and detaching removes it.
 */
package app.ui.attach;

import android.view.View;

public class WindowAttachListener implements View.OnAttachStateChangeListener {
    public final GlobalLayoutListener listener;

    public WindowAttachListener(GlobalLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        // This listener also removes itself, so a later reattach of the same view adds no layout
        // listener unless it is registered again.
        view.removeOnAttachStateChangeListener(this);
    }
}
