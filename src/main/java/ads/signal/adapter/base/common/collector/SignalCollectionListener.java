/*
 * Receives the outcome of one signal collection: the signals string, or a failure message.
 */
package ads.signal.adapter.base.common.collector;

public interface SignalCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
