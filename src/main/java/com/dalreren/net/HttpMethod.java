package com.dalreren.net;

/** HTTP methods. */
public enum HttpMethod {
	GET,
	POST
}
