package com.dalreren.parse;

import android.content.Context;

import com.dalreren.net.HttpDownloader;
import com.dalreren.net.HttpMethod;
import com.dalreren.parse.a.ConfParser;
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
	public static InputStream openConf(Context context) {
		// A fetched copy, once present, always wins over the bundled asset.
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
		// Once a fetched copy exists, this never fetches again.
		final File fetched = new File(context.getFilesDir(), FILE);
		if (fetched.exists()) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					Thread.sleep(delay);
					ConfParser parser = ConfParser.newInstance();
					parser.parse(context.getAssets().open(FILE));
					// The download goes to ".part" and is renamed only after it completes, so
					// openConf never reads a half-written file.
					File part = new File(fetched.getPath() + ".part");
					new HttpDownloader().download(context, parser.getRoot().getSection("update").getValue("conf_url"), HttpMethod.GET, null, part.getPath(), "");
					part.renameTo(fetched);
				} catch (Exception e) {
					PayLog.printStackTrace(e);
				}
			}
		}.start();
	}
}
