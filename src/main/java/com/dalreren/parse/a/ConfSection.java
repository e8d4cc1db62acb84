package com.dalreren.parse.a;

import java.util.HashMap;
import java.util.Map;

/**
 * A section of the settings file; the root holds the named sections.
 */
public class ConfSection {
	final Map sections = new HashMap();
	final Map values = new HashMap();

	/** The named section, empty when the file has none. */
	public ConfSection getSection(String name) {
		// An absent section gives a fresh empty one, so chained lookups never see null.
		ConfSection section = (ConfSection) sections.get(name);
		return section == null ? new ConfSection() : section;
	}

	/** The value, "" when absent. */
	public String getValue(String key) {
		return getValue(key, "");
	}

	public String getValue(String key, String defaultValue) {
		String value = (String) values.get(key);
		return value == null ? defaultValue : value;
	}
}
