/*
 * Stand-in for com.libwork.libcommon (not served): another name of the one settings store, see KPSettings.
 */
package com.libwork.libcommon;

import android.content.Context;

public class AppPreferences extends KPSettings {
    private AppPreferences(Context context) {
        super(context);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }
}
