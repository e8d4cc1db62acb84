package com.dalreren.net;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The pay module's HTTP client. It sends the cookies of the PersistentCookieStore and keeps those
 * that the server sets; getPage() is the last page's text.
 */
public class HttpHelper {
	private String page;

	public void setPage(String page) {
		this.page = page;
	}

	public String getPage() {
		return page;
	}

	/** Runs the request (the form is posted with POST) and keeps the page's text. */
	public void request(Context context, String url, HttpMethod method, List<NameValuePair> form, boolean paramBoolean, Object paramObject) throws IOException {
		// The body is always decoded as UTF-8, whatever charset the response names.
		try (InputStream in = open(context, url, method, form)) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
	}

	protected InputStream open(Context context, String url, HttpMethod method, List<NameValuePair> form) throws IOException {
		PersistentCookieStore store = PersistentCookieStore.getInstance(context);
		// Stored cookies are sent on every request, whatever the host.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("Cookie", store.getStringCookies());
		if (method == HttpMethod.POST) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Writing the body opens the connection, so headers must be set before this.
			connection.getOutputStream().write(URLEncodedUtils.format(form, "UTF-8").getBytes("UTF-8"));
		}
		// Index 0 is the status line, which has no key. The loop ends at the first missing key.
		for (int n = 1; connection.getHeaderFieldKey(n) != null; n++) {
			if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(n))) {
				for (HttpCookie cookie : HttpCookie.parse(connection.getHeaderField(n))) {
					// Only name and value are kept. A later cookie with the same name replaces the
					// earlier one.
					BasicClientCookie kept = new BasicClientCookie(cookie.getName(), cookie.getValue());
					store.addCookie(kept);
				}
			}
		}
		// Cookies are stored before this, so they are kept even when an error status makes
		// getInputStream throw.
		return connection.getInputStream();
	}
}
