/*
 * Stand-in for com.libwork.libcommon (not served): another name of the one settings store, see KPSettings.
 */
package com.libwork.libcommon;

import android.content.Context;

public class PrefManager extends KPSettings {
    private PrefManager(Context context) {
        super(context);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }
}
