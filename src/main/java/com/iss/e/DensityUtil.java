/*
 * Converts dips to pixels by the display's density: 10 dp at density 2.0 gives 20 px.
 */
package com.iss.e;

import android.content.Context;

public class DensityUtil {
    /** Dips to pixels. */
    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
