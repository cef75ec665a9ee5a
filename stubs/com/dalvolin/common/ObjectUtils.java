/*
 * Stand-in for the network-accelerator SDK's object helper (com.dalvolin.common.ObjectUtils); the SDK's
 * core is not in the tree.
 */
package com.dalvolin.common;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
