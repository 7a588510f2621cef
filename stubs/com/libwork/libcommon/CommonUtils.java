/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class CommonUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static List<String> getPromoImages(Context context, int count, boolean shuffle) {
        return Collections.emptyList();
    }
}
