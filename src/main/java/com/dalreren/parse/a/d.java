package com.dalreren.parse.a;

import java.util.HashMap;
import java.util.Map;

/**
 * A section of the settings file; the root holds the named sections.
 */
public class d {
	final Map sections = new HashMap();
	final Map values = new HashMap();

	/** The named section, empty when the file has none. */
	public d b(String name) {
		d section = (d) sections.get(name);
		return section == null ? new d() : section;
	}

	/** The value, "" when absent. */
	public String c(String key) {
		return b(key, "");
	}

	public String b(String key, String defaultValue) {
		String value = (String) values.get(key);
		return value == null ? defaultValue : value;
	}
}
