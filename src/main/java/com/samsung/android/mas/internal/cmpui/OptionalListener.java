/*
 * Both callbacks default to doing nothing, so implementers override only what they need.
 */
package com.samsung.android.mas.internal.cmpui;

public interface OptionalListener {
    default void onExpandedChanged(boolean isExpanded) {}
    default void onDismiss() {}
}
