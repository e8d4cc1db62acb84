package com.iss.c.a;

/**
 * A network failure.
 */
public class g extends Exception {
    public g(Throwable cause) {
        super(cause.toString(), cause);
    }
}
