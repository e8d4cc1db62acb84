/*
 * Reads and writes strings in the private "pay" preferences file; setPrefString commits
 * synchronously, so the value is written when it returns.
 */
package com.dalreren.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("pay", Context.MODE_PRIVATE);
	}

	public static void setPrefString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getPrefString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}
}
