package ads.signal.adapter.base.common.collector;

import android.content.Context;

/**
 * Collects the ad signals of interstitial and rewarded ad units.
 */
public interface SignalCollector {
    /**
     * Results come back through the listener, not as a return value.
     */
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds,
                        SignalCollectionListener listener);
}
