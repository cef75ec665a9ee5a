/*
 * Stand-in for the gamepad SDK's request failure (com.selvato.sdk.http.exception.ResponseThrowable);
 * not in the tree.
 */
package com.selvato.sdk.http.exception;

public class ResponseThrowable extends Exception {
    public ResponseThrowable(Throwable cause) {
        super(cause);
    }
}
