/*
 * Builds a guarded script that calls nativeBridge inside an iframe found within one element.
 */
package com.samsung.android.mas.internal.mraid;

public class IframeScriptWrapper implements ScriptWrapper {
    private final String elementId;
    private final String frameName;

    public IframeScriptWrapper(String elementId, String frameName) {
        this.elementId = elementId;
        this.frameName = frameName;
    }

    @Override
    public String wrap(String script) {
        // With elementId "root", frameName "ad" and script "f()", the result is javascript: try {
        // document.getElementById("root").querySelector(".ad").contentWindow.nativeBridge.f() }
        // followed by the catch clause.
        return new TryCatchScript(
                new ElementScript(
                        new IframeScript(
                                new NativeBridgeScript(new RawScript(script)),
                                frameName),
                        elementId)
        ).toScript();
    }
}
