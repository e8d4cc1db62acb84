package com.tormedex.i;

import android.content.Context;

/**
 * Page and event statistics, written to the log (stand-in for an analytics service).
 */
public class Statistics {
    /**
     * Every entry goes to the debug log under this tag, which is how the tests read them back.
     */
    private static final String TAG = "stat";

    /** An activity pauses. */
    public static void onPause(Context context) {
        // Only the context's simple class name is logged, e.g. "pause BookstoreActivity".
        LogUtil.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** An activity resumes. */
    public static void onResume(Context context) {
        LogUtil.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        LogUtil.d(TAG, "event " + event);
    }

    /** A page ends. */
    public static void onPageEnd(Context context, String page) {
        LogUtil.d(TAG, "page end " + page);
    }

    /** A page starts. */
    public static void onPageStart(Context context, String page) {
        LogUtil.d(TAG, "page start " + page);
    }
}
