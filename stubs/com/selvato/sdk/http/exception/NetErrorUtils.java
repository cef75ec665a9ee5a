/*
 * Stand-in for the gamepad SDK's failure wrapper (com.selvato.sdk.http.exception.NetErrorUtils); not in
 * the tree.
 */
package com.selvato.sdk.http.exception;

public final class NetErrorUtils {
    private NetErrorUtils() {
    }

    public static ResponseThrowable handleException(Exception e) {
        return e instanceof ResponseThrowable ? (ResponseThrowable) e : new ResponseThrowable(e);
    }
}
