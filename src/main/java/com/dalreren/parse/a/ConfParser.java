/*
 * Parses the settings text line by line into a root ConfSection whose named child sections hold
 * key-value pairs. Trimmed lines are matched, and keys that come before the first header land in
 * the root's own values.
 */
package com.dalreren.parse.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the settings file: "[section]" lines, "key=value" lines and "#" comments.
 */
public class ConfParser {
	private final ConfSection root = new ConfSection();

	public static ConfParser newInstance() {
		return new ConfParser();
	}

	public void parse(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		ConfSection section = root;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			line = line.trim();
			int equals = line.indexOf('=');
			// A header opens a new section that receives the following keys; a repeated header
			// name replaces the earlier section in the root.
			if (line.startsWith("[") && line.endsWith("]")) {
				section = new ConfSection();
				root.sections.put(line.substring(1, line.length() - 1), section);
			} else if (equals > 0 && !line.startsWith("#")) {
				section.values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
			}
		}
		reader.close();
	}

	/** The root, holding the sections. */
	public ConfSection getRoot() {
		return root;
	}
}
