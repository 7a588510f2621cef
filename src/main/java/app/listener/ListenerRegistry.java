package app.listener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Container for registering and unregistering listeners.
 *
 * @param <ListenerType> The type of listener to be managed.
 */
public abstract class ListenerRegistry<ListenerType>
{
    private Set<ListenerType> mListeners;

    public ListenerRegistry()
    {
        // Backed by a concurrent map, so listeners may register or unregister while another thread
        // iterates the set; duplicates collapse to one entry.
        mListeners = Collections.<ListenerType>newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>(1));
    }

    /**
     * Get the set of currently registered listeners.
     *
     * @return The listeners of this registry
     */
    public Set<ListenerType> getListeners()
    {
        // Callers get a read-only live view: it reflects later registrations but cannot be
        // modified through it.
        return Collections.unmodifiableSet(mListeners);
    }

    public void registerListener(ListenerType listener)
    {
        mListeners.add(listener);
    }

    public void unregisterListener(ListenerType listener)
    {
        mListeners.remove(listener);
    }
}
