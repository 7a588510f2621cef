/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.Ads;

public class BannerAd {
    private final Context context;
    private LinearLayout container;

    public BannerAd(Context context) {
        this.context = context;
    }

    public void setAdSize(String adSize) {
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void load() {
        container.removeAllViews();
        container.addView(Ads.placeholder(context));
    }
}
