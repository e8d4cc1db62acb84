package com.iss.e;

import android.content.Context;

public class a_2 {
    /** Dips to pixels. */
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
