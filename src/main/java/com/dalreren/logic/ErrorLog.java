/*
 * Keeps diagnostic records per key (url, page content, stack history) in one RecordCache built
 * with 10, filled by addLog and dropped by clear; every access holds the cache's lock. The url and
 * page getters return the text "null" for a null key, a missing record or an empty value, while
 * getStack returns "" when no record exists.
 */
package com.dalreren.logic;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

import com.dalreren.utils.RecordCache;

public class ErrorLog {
	static public String socketTimeOutUrl = "";
	static public long socketTime = 0;
	private static RecordCache cache = new RecordCache(10);

	public static void addLog(String key, String url, String pageContent,
			String stack) {
		synchronized (cache) {
			if (key != null) {
				Record r = (Record) cache.get(key);
				// Creates the Record on first use of a key so later calls add to the same one.
				if (r == null) {
					r = new Record();
					cache.put(key, r);
				}
				r.add(url, pageContent, stack);
			}
		}
	}

	public static void clear(String key) {
		synchronized (cache) {
			if (key != null) {
				cache.remove(key);
			}
		}
	}
	
	public static String exceptionToString(Exception ex){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		// Closing the PrintWriter flushes it before the StringWriter's text is read.
		pw.close();
		return sw.toString();
	}

	public static String getPageContent(String key) {
		synchronized (cache) {
			if (key == null) {
				return "null";
			}
			Record r = (Record) cache.get(key);
			if (r != null) {
				String s = r.getPageContent();
				if (s == null || "".equals(s)) {
					s = "null";
				}
				return s;
			} else {
				return "null";
			}
		}
	}

	public static String getStack(String key) {
		synchronized (cache) {
			if (key == null) {
				return "null";
			}
			Record r = (Record) cache.get(key);
			if (r != null) {
				Stack history = r.getHistory();
				StringBuilder sb = new StringBuilder();
				// Joins the history entries in Stack iteration order, bottom first, with no
				// separator.
				for (String s : (Stack<String>) history) {
					sb.append(s);
				}
				return sb.toString();
			} else {
				return "";
			}
		}
	}

	public static  String getUrl(String key) {
		synchronized (cache) {
			if (key == null) {
				return "null";
			}
			Record r = (Record) cache.get(key);
			if (r != null) {
				String s = r.getUrl();
				if (s == null || "".equals(s)) {
					s = "null";
				}
				return s;
			} else {
				return "null";
			}
		}
	}

}
