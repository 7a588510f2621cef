/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Cycles promotion images in a view; it tells its listener whether it had any to show.
 */
public class PromoBannerHelper {
    private List<String> images;
    private ResultListener<Boolean> resultListener;

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTimerPeriod(int seconds) {
    }

    public void setTargetView(View view) {
    }

    public void setStartIndex(int index) {
    }

    public void setResultListener(ResultListener<Boolean> resultListener) {
        this.resultListener = resultListener;
    }

    public void prepare() {
    }

    public void start(Context context) {
        final boolean shown = images != null && !images.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (resultListener != null) {
                    resultListener.onResult(shown);
                }
            }
        });
    }
}
