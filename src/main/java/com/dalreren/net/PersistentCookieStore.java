/*
 * Keeps cookies as name-to-value strings in the private "pay_cookies" preferences, so a later
 * cookie with the same name overwrites the earlier one. Attributes such as domain or expiry are
 * not stored. getInstance builds a new wrapper on each call, but every wrapper reads the one
 * preferences file.
 */
package com.dalreren.net;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.cookie.Cookie;

import java.util.Map;

/**
 * The pay module's cookies, kept in shared preferences by name.
 */
public class PersistentCookieStore {
	private final SharedPreferences prefs;

	private PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences("pay_cookies", Context.MODE_PRIVATE);
	}

	public static PersistentCookieStore getInstance(Context context) {
		return new PersistentCookieStore(context);
	}

	public void addCookie(Cookie cookie) {
		prefs.edit().putString(cookie.getName(), cookie.getValue()).commit();
	}

	public void clear() {
		prefs.edit().clear().commit();
	}

	/** "name=value; name=value" */
	public String getStringCookies() {
		StringBuilder cookies = new StringBuilder();
		for (Map.Entry entry : prefs.getAll().entrySet()) {
			// The separator goes in only after the first pair, so cookies a=1 and b=2 give "a=1;
			// b=2", and an empty store gives an empty string.
			cookies.append(cookies.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
		}
		return cookies.toString();
	}
}
