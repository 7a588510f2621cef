/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.Ads;

public class BannerLoader {
    public void prepare() {
    }

    public void setMode(int mode) {
    }

    public void load(LinearLayout container, Context context, LoadCallback callback) throws Exception {
        container.removeAllViews();
        View banner = Ads.placeholder(context);
        container.addView(banner);
        callback.onResult(true, banner);
    }

    public interface LoadCallback {
        void onResult(boolean isDone, View adView) throws Exception;
    }
}
