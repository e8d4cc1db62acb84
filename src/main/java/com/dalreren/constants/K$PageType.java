package com.dalreren.constants;

/**
 * The sign-up site's page types; the settings file gives each one's marker text.
 */
public enum K$PageType {
	E_PAGE_TYPE_REGIST_SUCCESS,
	E_PAGE_TYPE_REGIST_UNAME_INV,
	E_PAGE_TYPE_REGIST_UNAME_ERR,
	E_PAGE_TYPE_REGIST_PWD_ERR,
	E_PAGE_TYPE_REGIST_VERIFY_ERR,
	/** A page that no marker matches. */
	E_PAGE_TYPE_UNKNOWN
}
