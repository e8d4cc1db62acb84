/*
 * Forwards to android.util.Log; warnings share one fixed tag, and debug lines take the caller's
 * tag.
 */
package com.tormedex.i;

import android.util.Log;

/**
 * Writes to the log.
 */
public class LogUtil {
    public static void w(Throwable throwable) {
        Log.w("tormedex", throwable);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
