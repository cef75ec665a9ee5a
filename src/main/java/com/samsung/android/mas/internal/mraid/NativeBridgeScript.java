/*
 * Prefixes the inner expression with nativeBridge, so the inner script must be a member access or
 * call on that object.
 */
package com.samsung.android.mas.internal.mraid;

public class NativeBridgeScript implements ScriptExpression {
    private final ScriptExpression inner;

    public NativeBridgeScript(ScriptExpression inner) {
        this.inner = inner;
    }

    @Override
    public String toScript() {
        return "nativeBridge." + inner.toScript();
    }
}
