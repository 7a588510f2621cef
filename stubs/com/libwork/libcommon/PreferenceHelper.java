/*
 * Stand-in for com.libwork.libcommon (not served): another name of the one settings store, see KPSettings.
 */
package com.libwork.libcommon;

import android.content.Context;

public class PreferenceHelper extends KPSettings {
    private PreferenceHelper(Context context) {
        super(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }
}
