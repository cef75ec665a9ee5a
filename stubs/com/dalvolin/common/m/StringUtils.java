/*
 * Stand-in for the network-accelerator SDK's string helper (com.dalvolin.common.m.StringUtils); the SDK's
 * core is not in the tree.
 */
package com.dalvolin.common.m;

public final class StringUtils {
    private StringUtils() {
    }

    /** The object's text, or "null" for null. */
    public static String asString(Object value) {
        return String.valueOf(value);
    }
}
