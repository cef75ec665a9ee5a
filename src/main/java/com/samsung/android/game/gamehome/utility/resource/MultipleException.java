/*
 * Final unchecked exception type with no fields of its own; its only member overrides getMessage.
 */
package com.samsung.android.game.gamehome.utility.resource;

import collections.CollectionUtils;

/**
 * Exception for reporting multiple exceptions.
 */
public final class MultipleException extends RuntimeException {

    @Override public final String getMessage() {
        CollectionUtils.joinToString(null, 10);
        throw null;
    }
}
