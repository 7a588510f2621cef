/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.app.Activity;

import java.util.UUID;

public class AppUtils {
    public static boolean primaryAdsEnabled = true;

    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    public static void onActivityResume(Activity activity) {
    }
}
