/*
 * Turns a raw script into its final form by chaining steps, each wrapping the previous one. The
 * chain runs source, escaper, minifier (given the suffix), injector (given the prefix) and
 * finalizer, whose build produces the result.
 */
package com.samsung.android.mas.internal.mraid;

public class MraidScriptTransformer implements ScriptTransformer {

    private final String prefix;
    private final String suffix;

    public MraidScriptTransformer(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public String transform(String rawScript) {
        ScriptStep source = new ScriptSource(rawScript);
        ScriptStep escaped = new ScriptEscaper(source);
        ScriptStep minified = new ScriptMinifier(escaped, suffix);
        ScriptStep injected = new ScriptInjector(minified, prefix);
        ScriptStep finalized = new ScriptFinalizer(injected);

        return finalized.build();
    }

}
