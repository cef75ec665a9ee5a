/*
 * Parses a string into a JSONObject and returns whatever the caller's function makes of it, or
 * null for an empty string or when that function throws Gson's JsonSyntaxException.
 */
package app.common;

import app.support.LazyProvider;

import app.logging.Forest;

import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public abstract class SafeJsonParser {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        kotlin.LazyKt.lazy(new LazyProvider(6));
    }

    public static final Object parseJsonOrNull(String string, Function1<Object, Object> block) throws JSONException
    {
        if (string.length() == 0) {
            Forest.tree.error(string.concat(" is null"), new Object[0]);
            return null;
        }
        try {
            // Malformed JSON raises org.json's JSONException from the constructor, which is not
            // caught and propagates to the caller.
            return block.invoke(new JSONObject(string));
        } catch (JsonSyntaxException occurs) {
            Forest.tree.error(string.concat(" occurs JsonSyntaxException"), new Object[0]);
            return null;
        }
    }
}
