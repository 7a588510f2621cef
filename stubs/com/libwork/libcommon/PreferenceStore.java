/*
 * Stand-in for com.libwork.libcommon (not served): the read side of the settings store, see KPSettings.
 */
package com.libwork.libcommon;

public interface PreferenceStore {
    int getInt(String key, int defaultValue);
}
