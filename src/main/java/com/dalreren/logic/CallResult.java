/*
 * Reports a result to a callback object by reflection, calling its public onFail(Map) or
 * onSucess(int, Map); null targets are skipped and any exception is only logged.
 */
package com.dalreren.logic;

import com.dalreren.utils.PayLog;

import java.util.Map;

public class CallResult {

	public static void onFail(Object obj, Map message) {
		try {
			if (null != obj) {
				obj.getClass().getMethod("onFail", Map.class).invoke(obj, message);
			}
		} catch (Exception e) {
			PayLog.printStackTrace(e);
		}
	}

	public static void onSuccess(Object obj, int requestType, Map message) {
		try {
			if (null != obj) {
				obj.getClass().getMethod("onSucess", int.class, Map.class).invoke(obj, requestType, message);
			}
		} catch (Exception e) {
			PayLog.printStackTrace(e);
		}
	}
}
