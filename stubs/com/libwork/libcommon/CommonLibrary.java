/*
 * Stand-in for com.libwork.libcommon (not served): sets up the settings store for the application.
 */
package com.libwork.libcommon;

import android.content.Context;

public class CommonLibrary {
    public static void initialize(Context context) {
        KPSettings.getInstance(context);
    }
}
