/*
 * Wraps a network failure, taking the cause's toString as its message.
 */
package com.iss.c.a;

/**
 * A network failure.
 */
public class NetworkException extends Exception {
    public NetworkException(Throwable cause) {
        super(cause.toString(), cause);
    }
}
