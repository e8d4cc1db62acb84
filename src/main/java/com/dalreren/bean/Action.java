package com.dalreren.bean;

/**
 * The pay actions. The app passes an action by its ordinal, so the order is fixed.
 */
public enum Action {
	NONE,
	/** Opens the sign-up session and saves its verify image at the param "path". */
	REGIST_VERIFY_IMG,
	/** Posts the registration form: params "uname", "passwd", "verifyNum". */
	REGIST_COMMIT
}
