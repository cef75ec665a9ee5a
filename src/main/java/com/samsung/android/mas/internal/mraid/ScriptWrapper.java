/*
 * Implemented by strategies that turn a script into its executable JavaScript string.
 */
package com.samsung.android.mas.internal.mraid;

public interface ScriptWrapper {
    String wrap(String script);
}
