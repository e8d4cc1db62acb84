package com.dalreren.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds at most maxSize keys; the least recently used one is dropped first.
 */
public class RecordCache extends LinkedHashMap {
	private final int maxSize;

	public RecordCache(int maxSize) {
		// true orders entries by access, so get counts as use. With maxSize 2: put a, put b, get
		// a, put c drops b.
		super(16, 0.75f, true);
		this.maxSize = maxSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > maxSize;
	}
}
