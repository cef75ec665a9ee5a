/*
 * Prefixes the script with nativeBridge and wraps it in the try/catch javascript layer.
 */
package com.samsung.android.mas.internal.mraid;

public class DirectScriptWrapper implements ScriptWrapper {
    @Override
    public String wrap(String script) {
        return new TryCatchScript(new NativeBridgeScript(new RawScript(script))).toScript();
    }
}
