/*
 * Fetches a page with GET through HttpHelper, which sends the stored cookies and keeps new ones,
 * then reports to the listener through CallResult. On success it reports request type 0 with the
 * page text under "page_content". On any exception it reports "errdes" holding the exception's
 * text.
 */
package com.dalreren.logic.core;

import android.content.Context;

import com.dalreren.logic.CallResult;
import com.dalreren.net.HttpHelper;
import com.dalreren.net.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class UploadConnectUrlImpl {

	/** Opens the page, keeping its cookies, and reports its text ("page_content") to the listener. */
	public static void connect(Context context, String url, Object listener) {
		HttpHelper http = new HttpHelper();
		Map result = new HashMap();
		try {
			http.request(context, url, HttpMethod.GET, null, true, listener);
			result.put("page_content", http.getPage());
			CallResult.onSuccess(listener, 0, result);
		} catch (Exception e) {
			result.put("errdes", "Exception:" + e);
			CallResult.onFail(listener, result);
		}
	}
}
