/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;

public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public static AdSettings getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing is bought here, so ads stay enabled.
     */
    public boolean isAdEnabled() {
        return true;
    }

    public void refresh() {
    }
}
