/*
 * Stand-in for com.libwork.libcommon (not served): another name of the one settings store, see KPSettings.
 */
package com.libwork.libcommon;

import android.content.Context;

public class PrefStore extends KPSettings {
    private PrefStore(Context context) {
        super(context);
    }

    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }
}
