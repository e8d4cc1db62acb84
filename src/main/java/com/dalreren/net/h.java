package com.dalreren.net;

/** HTTP methods. */
public enum h {
	GET,
	POST
}
