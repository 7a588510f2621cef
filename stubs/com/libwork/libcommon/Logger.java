/*
 * Stand-in for com.libwork.libcommon (not served): writes to the Android log.
 */
package com.libwork.libcommon;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
