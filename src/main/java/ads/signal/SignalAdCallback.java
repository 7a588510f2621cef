/*
 * Receives the result of one query-info generation request and stores either the QueryInfo or the
 * error text on its SignalEntry. Either outcome then calls leave on the shared TaskGroup once,
 * matching the enter made for this request.
 */
package ads.signal;

import ads.signal.adapter.base.common.TaskGroup;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class SignalAdCallback extends QueryInfoGenerationCallback {
    private TaskGroup collector;
    private SignalEntry entry;

    public SignalAdCallback(SignalEntry entry, TaskGroup collector) {
        this.collector = collector;
        this.entry = entry;
    }
    @Override
    public void onSuccess(QueryInfo ad) {
        entry.setAd(ad);
        collector.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        // The completion step reports this error text when no signal was collected.
        entry.setErrorMessage(errorMessage);
        collector.leave();
    }
}
