package com.tormedex.i;

import android.content.Context;
import android.os.Build;

/**
 * Device facts.
 */
public class f {
    /** True on a device with the bottom smart action bar (Meizu). */
    public static boolean g() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Screen width in pixels. */
    public static String a(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    /** Screen height in pixels. */
    public static String b(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }
}
