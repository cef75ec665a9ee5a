/*
 * Unchecked exception carrying the integer environment id that could not be matched, both in its
 * message and through getEnvironmentId.
 */
package com.samsung.android.stella.sdk;

public final class UnknownServerEnvironmentException extends RuntimeException {

    private final int environmentId;

    public UnknownServerEnvironmentException(int environmentId) {
        super("Unknown server environment: " + environmentId);
        this.environmentId = environmentId;
    }

    public final int getEnvironmentId() {
        return environmentId;
    }
}
