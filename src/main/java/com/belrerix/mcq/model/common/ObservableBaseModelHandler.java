/*
 * Holds the listeners a subclass notifies in a concurrent set; registering the same listener twice
 * keeps one entry.
 */
package com.belrerix.mcq.model.common;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableBaseModelHandler<ListenerType> implements ObservableModelHandler<ListenerType> {

    /**
     * Backed by ConcurrentHashMap, so iterating the set while another thread registers or
     * unregisters does not throw ConcurrentModificationException.
     */
    private Set<ListenerType> mListeners = Collections.newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>(1));

    public Set<ListenerType> getListeners() {
        // Callers get a read-only view, not a copy.
        return Collections.unmodifiableSet(mListeners);
    }

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

}
