/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: loads answer
 * through their listeners on the main thread and a shown ad is a plain placeholder. No network.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public String getHeadline() {
        // Fixed text here; the SDK gives the ad's own headline.
        return "Ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
