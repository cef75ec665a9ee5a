package com.samsung.android.mas.internal.mraid;

/**
 * Wraps any inner ScriptExpression in try/catch that reports errors via console.error.
 */
public class TryCatchScript implements ScriptExpression {
    private final ScriptExpression inner;

    public TryCatchScript(ScriptExpression inner) {
        this.inner = inner;
    }

    @Override
    public String toScript() {
        // "javascript:" parses as a statement label, so evaluateJavascript accepts it. Thrown
        // errors reach console.error, which MraidWebView logs.
        return "javascript: try { " + inner.toScript() + " } " + "catch(error) { console.error(error.message); }";
    }
}
