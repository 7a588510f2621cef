/*
 * Stores listeners in a HashSet, so a listener registered twice is kept once. getListeners returns
 * a read-only view over that live set.
 */
package app.ui.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ListenableView<ListenerType> extends BaseViewHolder implements Listenable<ListenerType> {


    private Set<ListenerType> listeners = new HashSet<>();

    public void registerListener(ListenerType listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ListenerType listener) {
        listeners.remove(listener);
    }

    public Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(listeners);
    }


}
