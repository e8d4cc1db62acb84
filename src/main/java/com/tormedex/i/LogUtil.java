package com.tormedex.i;

import android.util.Log;

/**
 * Writes to the log.
 */
public class ag {
    public static void a(Throwable throwable) {
        Log.w("tormedex", throwable);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
