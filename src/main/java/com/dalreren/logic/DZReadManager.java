package com.dalreren.logic;

import android.content.Context;

import com.dalreren.api.UserRegistAction;
import com.dalreren.bean.Action;

import java.io.Serializable;
import java.util.Map;

public class DZReadManager {

	/**
	 * Runs the pay action with this ordinal and reports to the observer. NONE runs nothing.
	 */
	public static void execute(Context context, Map param, int action, Serializable observer) {
		Action act = Action.values()[action];
		if (act == Action.NONE) {
			return;
		}
		DZReadAbstract read = new UserRegistAction(context, param, act);
		read.attach((Observer) observer);
		read.execute();
	}
}
