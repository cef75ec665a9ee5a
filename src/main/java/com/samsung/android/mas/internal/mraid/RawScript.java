/*
 * Leaf expression that returns the given script text unchanged, innermost layer of both wrappers.
 */
package com.samsung.android.mas.internal.mraid;

public class RawScript implements ScriptExpression {
    private final String raw;

    public RawScript(String raw) {
        this.raw = raw;
    }

    @Override
    public String toScript() {
        return raw;
    }
}
