/*
 * Saves a response body to a file, reusing HttpHelper's open so that the stored cookies are sent
 * and any new ones are kept.
 */
package com.dalreren.net;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Downloads: saves the response body to a file.
 */
public class HttpDownloader extends HttpHelper {

	public void download(Context context, String url, HttpMethod method, List<NameValuePair> form, String savePath, String paramString) throws IOException {
		try (InputStream in = open(context, url, method, form)) {
			// REPLACE_EXISTING lets a rerun overwrite an earlier file at the same path, and the
			// try closes the stream even when the copy fails.
			Files.copy(in, Paths.get(savePath), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
