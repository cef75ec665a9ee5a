/*
 * Static argument checks that throw NullPointerException for a null reference and
 * IllegalArgumentException for a false condition, with or without a message; the null checks
 * return their argument so they can be used inline.
 */
package com.samsung.android.mas.internal.videocache.util;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    public static void checkAllNotNull(Object... references) {
        // Stops at the first null it meets; calling with no arguments passes.
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }

    public static <T> T checkNotNullWithMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
