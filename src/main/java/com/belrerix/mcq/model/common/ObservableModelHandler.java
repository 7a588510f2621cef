package com.belrerix.mcq.model.common;

/**
 * A model handler that reports to registered listeners.
 */
public interface ObservableModelHandler<ListenerType> {

    /**
     * Registered listeners receive the handler's results until unregistered.
     */
    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
