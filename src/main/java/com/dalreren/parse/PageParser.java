package com.dalreren.parse;

import android.content.Context;
import android.text.TextUtils;

import com.dalreren.constants.K$PageType;
import com.dalreren.parse.a.ConfParser;
import com.dalreren.parse.a.ConfSection;
import com.dalreren.utils.PayLog;

import java.io.IOException;

/**
 * Reads pages and provider values through the settings file.
 */
public class PageParser {
	/**
	 * One shared instance: each getInstance replaces the context for all callers.
	 */
	private static final PageParser instance = new PageParser();
	private Context context;

	public static PageParser getInstance(Context context) {
		instance.context = context;
		return instance;
	}

	/**
	 * The settings file is read again on every call, so a newly fetched copy takes effect at once.
	 */
	private ConfSection root() {
		ConfParser parser = ConfParser.newInstance();
		try {
			parser.parse(AkVisenHelper.openConf(context));
		} catch (IOException e) {
			PayLog.printStackTrace(e);
		}
		return parser.getRoot();
	}

	/** The type of the page whose marker text (section page_marker) the page holds. */
	public K$PageType getPageType(String page) {
		ConfSection markers = root().getSection("page_marker");
		for (K$PageType type : K$PageType.values()) {
			String marker = markers.getValue(type.name());
			// Empty markers are skipped because contains("") would match every page. Types without
			// a marker never match.
			if (!TextUtils.isEmpty(marker) && page.contains(marker)) {
				return type;
			}
		}
		return K$PageType.E_PAGE_TYPE_UNKNOWN;
	}

	/** The provider's true/false value. */
	public boolean getBoolean(String provider, String key) {
		// A missing section or key gives "" and so false.
		return "true".equals(root().getSection(provider).getValue(key));
	}
}
