/*
 * Collects bidding signals for interstitial and rewarded ad unit ids and hands them to a listener
 * as one JSON string. collectSignals calls enter on a TaskGroup for each id. requestSignal then
 * registers a SignalEntry in the shared store and starts QueryInfo generation, and its
 * SignalAdCallback calls leave. The runnable given to whenDone reads every entry in the store and
 * reports either the signals or an error. The store and the signals map are static, so all
 * instances share them.
 */
package ads.signal;

import android.content.Context;

import ads.signal.adapter.base.common.TaskGroup;
import ads.signal.adapter.base.common.collector.SignalCollectionListener;
import ads.signal.adapter.base.common.collector.SignalCollector;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalProvider implements SignalCollector {

    /**
     * Each constructor call replaces this static store, so every provider uses the store passed
     * last. Nothing here clears it, so entries from earlier collections are read again when
     * reporting.
     */
    private static SignalEntryStore store;
    private static Map<String,String> signals;

    public SignalProvider(SignalEntryStore signalEntryStore) {
        store = signalEntryStore;
    }
    @Override
    public void collectSignals(Context context,
                       String[] adUnitIds, //interstitial
                       String[] adUnitIds2, //rewarded
                       SignalCollectionListener callback) {
        TaskGroup taskGroup = new TaskGroup();

        for (String adUnitId : adUnitIds) {
            taskGroup.enter();
            requestSignal(context, adUnitId, AdFormat.INTERSTITIAL, taskGroup);
        }
        for (String adUnitId : adUnitIds2) {
            taskGroup.enter();
            requestSignal(context, adUnitId, AdFormat.REWARDED, taskGroup);
        }
        taskGroup.whenDone(new SignalsCompletionRunnable(callback));
    }
    private void requestSignal(Context context, String adUnitId, AdFormat format, TaskGroup countDown) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The entry is stored under the ad unit id before generation starts, so the callback's
        // result lands where the completion step looks. An id given twice replaces its earlier
        // entry in the store.
        SignalEntry entry = new SignalEntry(adUnitId);
        SignalAdCallback cb = new SignalAdCallback(entry,countDown);
        store.putEntry(adUnitId, entry);

        QueryInfo.generate(context,format,adRequest,cb);
    }

    private class SignalsCompletionRunnable implements Runnable {

        private SignalCollectionListener callback;
        public SignalsCompletionRunnable(
                SignalCollectionListener cb) {
            callback = cb;
        }
        @Override
        public void run() {

            signals = new HashMap<>();
            String errorMessage = null;
            // When several entries failed, errorMessage ends as the last one met in HashMap
            // iteration order, which has no fixed order.
            for (Map.Entry<String,SignalEntry> pair : store.getEntries().entrySet()) {
                SignalEntry entry = pair.getValue();
                if (entry.getAdSignal() != null)
                    signals.put(entry.getName(), entry.getAdSignal());
                if (entry.getErrorMessage()!=null)
                    errorMessage = entry.getErrorMessage();
            }
            // Any collected signal makes this a success; failure is reported only when no signal
            // was collected and an error was seen.
            if (signals.size() > 0) {
                // The JSON object maps each ad unit id to its query string.
                JSONObject obj = new JSONObject(signals);
                callback.onSignalsCollected(obj.toString());
            } else {
                if (errorMessage==null)
                    callback.onSignalsCollected("");
                else
                    callback.onSignalsCollectionFailed(errorMessage);
            }
        }
    }
}
