package com.samsung.android.mas.internal.mraid;

/**
 * Represents a JavaScript expression that can be embedded into a larger script.
 * Each implementation describes one layer: raw script, native bridge,
 * element by id, iframe, try-catch.
 */
public interface ScriptExpression {
    /**
     * Returns this layer's JavaScript with the inner expression's text inlined.
     */
    String toScript();
}
