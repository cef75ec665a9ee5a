/*
 * Prefixes an inner expression with a lookup of one element by id, so the inner script runs
 * against that element.
 */
package com.samsung.android.mas.internal.mraid;

/**
 * Accesses a named HTML element via document.getElementById().
 * Produces: {@code document.getElementById("id").<innerScript>}
 */
public class ElementScript implements ScriptExpression {
    private final ScriptExpression inner;
    private final String elementId;

    public ElementScript(ScriptExpression inner, String elementId) {
        this.inner = inner;
        this.elementId = elementId;
    }

    @Override
    public String toScript() {
        // With id "ad" and inner "x()", the result is document.getElementById("ad").x().
        return "document.getElementById(" + '"' + elementId + '"' + ")." + inner.toScript();
    }
}
