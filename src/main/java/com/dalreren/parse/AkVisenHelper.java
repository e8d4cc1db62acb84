package com.dalreren.parse;

import android.content.Context;

import com.dalreren.net.a_2;
import com.dalreren.net.h;
import com.dalreren.parse.a.c;
import com.dalreren.utils.PayLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the settings file: the copy fetched into the app's files folder, else the bundled asset.
 */
public class AkVisenHelper {
	static final String FILE = "pay.conf";

	/** Opens the settings file, or gives null when it can't be read. */
	public static InputStream b(Context context) {
		File fetched = new File(context.getFilesDir(), FILE);
		try {
			return fetched.exists() ? new FileInputStream(fetched) : context.getAssets().open(FILE);
		} catch (IOException e) {
			PayLog.printStackTrace(e);
			return null;
		}
	}

	/**
	 * With no fetched copy yet, fetches the settings file from the URL that the bundled file gives
	 * (update.conf_url), on a background thread after the delay.
	 */
	public static void checkElseDown(final Context context, final long delay) {
		final File fetched = new File(context.getFilesDir(), FILE);
		if (fetched.exists()) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					Thread.sleep(delay);
					c parser = c.a();
					parser.a(context.getAssets().open(FILE));
					File part = new File(fetched.getPath() + ".part");
					new a_2().a(context, parser.c().b("update").c("conf_url"), h.GET, null, part.getPath(), "");
					part.renameTo(fetched);
				} catch (Exception e) {
					PayLog.printStackTrace(e);
				}
			}
		}.start();
	}
}
