package observer;

/**
 * Watches a view's layout passes; Listener is the type its observers are held as.
 */
public interface LayoutObserver {

    /**
     * Empty marker: no callback methods are declared here.
     */
    interface Listener {
    }
}
