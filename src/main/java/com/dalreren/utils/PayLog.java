/*
 * Writes an exception's stack trace to the log as a warning under the tag "pay".
 */
package com.dalreren.utils;

import android.util.Log;

public class PayLog {
	public static void printStackTrace(Exception e) {
		Log.w("pay", e);
	}
}
