package com.samsung.android.mas.internal.mraid;

/**
 * Accesses a named iframe's contentWindow via CSS class selector.
 * Produces: {@code querySelector("." + frame).contentWindow.<innerScript>}
 */
public class IframeScript implements ScriptExpression {
    private final ScriptExpression inner;
    private final String frameName;

    public IframeScript(ScriptExpression inner, String frameName) {
        this.inner = inner;
        this.frameName = frameName;
    }

    @Override
    public String toScript() {
        // Example: frame "ad" and inner "x()" give querySelector(".ad").contentWindow.x(). There
        // is no document prefix; ElementScript supplies the receiver.
        return "querySelector(" + '"' + "." + frameName + '"' + ").contentWindow." + inner.toScript();
    }
}
