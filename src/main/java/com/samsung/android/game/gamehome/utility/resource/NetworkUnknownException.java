/*
 * Unchecked network exception that holds an optional HTTP status, result code and cause, each of
 * which may be null; getMessage builds its text from whichever of them are present.
 */
package com.samsung.android.game.gamehome.utility.resource;

public final class NetworkUnknownException extends NetworkException {

    public final Integer httpStatus;
    public final String resultCode;
    public final Throwable cause;

    public NetworkUnknownException() {
        // Mask 15 has bits 1, 2 and 8 set, so all three fields start as null.
        this(null, null, null, 15);
    }

    // Bits set in defaultsMask replace the matching argument with null
    public NetworkUnknownException(Integer httpStatus, String resultCode, Throwable cause, int defaultsMask) {
        this.httpStatus = (defaultsMask & 1) != 0 ? null : httpStatus;
        this.resultCode = (defaultsMask & 2) != 0 ? null : resultCode;
        this.cause = (defaultsMask & 8) != 0 ? null : cause;
    }

    /**
     * Null fields are skipped; for example, status 404 with no code or cause gives
     * "NetworkUnknownException httpStatus=404".
     */
    @Override public String getMessage() {
        StringBuilder builder = new StringBuilder("NetworkUnknownException");

        if (httpStatus != null) {
            builder.append(" httpStatus=").append(httpStatus);
        }
        if (resultCode != null) {
            builder.append(" resultCode=").append(resultCode);
        }
        if (cause != null) {
            builder.append(" cause=").append(cause);
        }
        return builder.toString();
    }
}
