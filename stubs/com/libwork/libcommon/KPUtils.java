/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class KPUtils {
    public static boolean promoExist = false;

    public static List<String> getPromoItems(Context context, int count, boolean shuffle) {
        return Collections.emptyList();
    }

    public static List<String> getPromoList(Context context, int count, boolean shuffle) {
        return Collections.emptyList();
    }
}
