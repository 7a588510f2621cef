/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AdViewManager {
    private static final AdViewManager INSTANCE = new AdViewManager();
    private final Set<View> adViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static AdViewManager getInstance(Context context) {
        return INSTANCE;
    }

    public void addAdView(View adView) {
        adViews.add(adView);
    }

    /**
     * Shows again the ad views that were shown before.
     */
    public void resume() {
        for (View adView : adViews) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
