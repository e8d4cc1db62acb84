package com.tormedex.i;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored strings.
 */
public class k {
    private final SharedPreferences preferences;

    private k(Context context) {
        preferences = context.getSharedPreferences("tormedex", Context.MODE_PRIVATE);
    }

    public static k a(Context context) {
        return new k(context);
    }

    /** The stored string, "" when absent. */
    public String a(String key) {
        return preferences.getString(key, "");
    }
}
