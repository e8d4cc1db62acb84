package com.dalreren.logic;

import java.util.Stack;

/**
 * What was logged for one key: the latest url and page, and every stack pushed in turn.
 */
public class Record {
	/**
	 * url and page hold only the latest add; history keeps every stack, nulls included.
	 */
	private String url;
	private String pageContent;
	private final Stack history = new Stack();

	public void add(String url, String pageContent, String stack) {
		this.url = url;
		this.pageContent = pageContent;
		history.push(stack);
	}

	public String getUrl() {
		return url;
	}

	public String getPageContent() {
		return pageContent;
	}

	public Stack getHistory() {
		return history;
	}
}
