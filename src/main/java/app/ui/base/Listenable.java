/*
 * Contract for a view provider that lets callers add and remove listeners.
 */
package app.ui.base;

public interface Listenable<ListenerType> extends ViewProvider {

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);

}
