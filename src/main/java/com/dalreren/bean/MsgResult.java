package com.dalreren.bean;

import java.util.Map;

/**
 * The result of a pay action, as its observers get it.
 */
public class MsgResult {
	public final boolean success;
	public final Map map;

	/**
	 * The map is stored as given, not copied.
	 */
	public MsgResult(boolean success, Map map) {
		this.success = success;
		this.map = map;
	}
}
