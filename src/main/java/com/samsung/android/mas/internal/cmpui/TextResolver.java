/*
 * Single-method contract that maps an Integer id to a label string.
 */
package com.samsung.android.mas.internal.cmpui;

public interface TextResolver {
    String resolveLabel(Integer id);
}
