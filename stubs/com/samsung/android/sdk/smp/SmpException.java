/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp;

public class SmpException {
    private SmpException() {
    }

    /** An SMP API was called with a null argument. */
    public static class NullArgumentException extends RuntimeException {
        public NullArgumentException(String message) {
            super(message);
        }
    }

    /** An SMP API was called in a state that doesn't allow it. */
    public static class IllegalStateException extends RuntimeException {
        public IllegalStateException(String message) {
            super(message);
        }
    }

    /** The SDK's local store could not be read or written (SmpAppFilter, SmpAppReferrer). */
    public static class DBException extends Exception {
        public DBException(String message) {
            super(message);
        }
    }
}
