package com.tormedex.i;

import android.content.Context;
import android.os.Build;

/**
 * Device facts.
 */
public class DeviceUtil {
    /** True on a device with the bottom smart action bar (Meizu). */
    public static boolean isSmartBar() {
        // Case is ignored, so any capitalisation of the manufacturer name matches; a null
        // manufacturer gives false.
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Screen width in pixels. */
    public static String getScreenWidth(Context context) {
        // The width follows the current orientation and is returned as text, e.g. 1080 pixels
        // gives "1080".
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    /** Screen height in pixels. */
    public static String getScreenHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }
}
