package com.dalreren.logic;

import com.dalreren.bean.MsgResult;

/**
 * Observes a pay action.
 */
public interface Observer {
	/**
	 * On failure, addLog is called before update.
	 */
	void addLog(String url, String pageContent, String info);

	void update(MsgResult result);
}
