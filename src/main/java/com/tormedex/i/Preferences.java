/*
 * Wraps the private SharedPreferences file "tormedex" so strings can be read by key.
 */
package com.tormedex.i;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored strings.
 */
public class Preferences {
    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences("tormedex", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call; this class caches no instance.
     */
    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    /** The stored string, "" when absent. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
