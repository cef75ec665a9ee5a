/*
 * Declares one boolean query, isEnabled, for implementers to answer.
 */
package com.samsung.android.mas.internal.cmp;

interface CmpEnabledCheck {
    boolean isEnabled();
}
