/*
 * Keeps signal entries in a HashMap keyed by ad unit id. Putting an existing key replaces its
 * entry, and getEntries returns the map field itself.
 */
package ads.signal;

import java.util.HashMap;
import java.util.Map;

public class SignalEntryStore {
    private Map<String, SignalEntry> entries = new HashMap<>();

    public Map<String, SignalEntry> getEntries() {
        return entries;
    }

    public SignalEntry getEntry(String adUnitId) {
        return entries.get(adUnitId);
    }

    public void putEntry(String key, SignalEntry e) {
        entries.put(key, e);
    }
}
