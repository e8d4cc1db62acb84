package com.tormedex.i;

import android.content.Context;

/**
 * Page and event statistics, written to the log (stand-in for an analytics service).
 */
public class y {
    private static final String TAG = "stat";

    /** An activity pauses. */
    public static void a(Context context) {
        ag.a(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** An activity resumes. */
    public static void b(Context context) {
        ag.a(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void c(Context context, String event) {
        ag.a(TAG, "event " + event);
    }

    /** A page ends. */
    public static void a(Context context, String page) {
        ag.a(TAG, "page end " + page);
    }

    /** A page starts. */
    public static void b(Context context, String page) {
        ag.a(TAG, "page start " + page);
    }
}
