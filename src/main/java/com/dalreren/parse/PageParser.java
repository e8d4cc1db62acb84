package com.dalreren.parse;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.constants.K$PageType;
import com.dalreren.parse.a.c;
import com.dalreren.parse.a.d;
import com.dalreren.utils.PayLog;

import java.io.IOException;

/**
 * Reads pages and provider values through the settings file.
 */
public class PageParser {
	private static final PageParser instance = new PageParser();
	private Context context;

	public static PageParser a(Context context) {
		instance.context = context;
		return instance;
	}

	private d root() {
		c parser = c.a();
		try {
			parser.a(AkVisenHelper.b(context));
		} catch (IOException e) {
			PayLog.printStackTrace(e);
		}
		return parser.c();
	}

	/** The type of the page whose marker text (section page_marker) the page holds. */
	public K$PageType b(String page) {
		d markers = root().b("page_marker");
		for (K$PageType type : K$PageType.values()) {
			String marker = markers.c(type.name());
			if (!TextUtils.isEmpty(marker) && page.contains(marker)) {
				return type;
			}
		}
		return K$PageType.E_PAGE_TYPE_UNKNOWN;
	}

	/** The provider's true/false value. */
	public boolean a(String provider, String key) {
		return "true".equals(root().b(provider).c(key));
	}
}
