/*
 * Bridges a pay action to the shared registration worker and turns the worker's callbacks into
 * observer messages. For REGIST_VERIFY_IMG, execute starts the verify-image download; for any
 * other action, it commits the form. The worker calls onSucess or onFail on this object, which
 * wraps the result map in a MsgResult for observers. On failure, it first passes the URL, the page
 * and the error text to addLog.
 */
package com.dalreren.api;

import android.content.Context;

import com.dalreren.bean.Action;
import com.dalreren.bean.MsgResult;
import com.dalreren.logic.DZReadAbstract;

import java.util.Map;

/**
 * The registration actions: runs UserRegistImpl with itself as the listener.
 */
public class UserRegistAction extends DZReadAbstract {

	public UserRegistAction(Context context, Map param, Action action) {
		super(context, param, action);
	}

	@Override
	public void execute() {
		UserRegistImpl regist = UserRegistImpl.getInstance(context);
		if (action == Action.REGIST_VERIFY_IMG) {
			regist.init();
			regist.downloadVerifyImg((String) param.get("path"), this);
		} else {
			regist.commitRegist(param, this);
		}
	}

	public void onSucess(int requestType, Map result) {
		nodifyObservers(new MsgResult(true, result));
	}

	public void onFail(Map result) {
		UserRegistImpl regist = UserRegistImpl.getInstance(context);
		String url = action == Action.REGIST_VERIFY_IMG ? regist.urlVerify : regist.urlCommit;
		// Prefers the stack trace over the short error description when the failure map carries
		// "err_stack".
		String info = result.containsKey("err_stack") ? (String) result.get("err_stack") : (String) result.get("errdes");
		addLog(url, (String) result.get("page_content"), info);
		nodifyObservers(new MsgResult(false, result));
	}
}
