/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: loads answer
 * through their listeners on the main thread and a shown ad is a plain placeholder. No network.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Ads;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        Ads.post(new Runnable() {
            public void run() {
                // Always loads; the SDK may call onAdFailedToLoad instead.
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /**
     * Lays the placeholder over the activity's content; a tap on it dismisses the ad.
     */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View placeholder = Ads.placeholder(activity);
        placeholder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                content.removeView(placeholder);
                callback.onAdDismissedFullScreenContent();
            }
        });
        content.addView(placeholder, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShowedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
