package com.samsung.android.mas.internal.cmp;

/**
 * A condition that can be checked.
 */
interface Checkable {
    /**
     * Returns whether the condition holds.
     */
    boolean isAvailable();
}
